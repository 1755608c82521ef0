package com.alnovia.ui.profile

import com.alnovia.data.model.Order

internal class OrderScreenKtOrderScreen4151231(
    private val onNavigate: Function1<String, Unit>,
    private val order: Order
) : Function0<Unit> {
    override fun invoke() {
        // Route is "collection/" plus productId, e.g. "p7" gives "collection/p7".
        this.onNavigate.invoke("collection/" + order.productId)
    }
}

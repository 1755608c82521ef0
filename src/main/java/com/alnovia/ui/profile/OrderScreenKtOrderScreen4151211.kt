package com.alnovia.ui.profile

import androidx.compose.runtime.MutableState
import com.alnovia.data.model.Order

/**
 * Click handler bound to one order and the cancel-dialog state.
 */
internal class OrderScreenKtOrderScreen4151211(
    private val order: Order,
    private val showCancelDialog: MutableState<Order?>
) : Function0<Unit> {
    override fun invoke() {
        OrderScreenKt.orderScreenLambda10(this.showCancelDialog, order)
    }
}

package com.alnovia.ui.profile

import androidx.compose.runtime.MutableState
import com.alnovia.data.model.Order

/**
 * Click handler bound to one order and the pay-dialog state.
 */
internal class OrderScreenKtOrderScreen4151221(
    private val order: Order,
    private val showPayDialog: MutableState<Order?>
) : Function0<Unit> {
    override fun invoke() {
        OrderScreenKt.orderScreenLambda13(this.showPayDialog, order)
    }
}

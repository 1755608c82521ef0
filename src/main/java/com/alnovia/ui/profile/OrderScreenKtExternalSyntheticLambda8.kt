package com.alnovia.ui.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.alnovia.data.model.Order
import com.alnovia.ui.components.ToastState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what the order list needs, so the list can be built later inside a LazyListScope.
 */
class OrderScreenKtExternalSyntheticLambda8(
    private val orders: List<Order>,
    private val onNavigate: Function1<String, Unit>,
    private val coroutineScope: CoroutineScope,
    private val showCancelDialog: MutableState<Order?>,
    private val showPayDialog: MutableState<Order?>,
    private val toastState: ToastState
) :
    Function1<LazyListScope, Any?> {
    override fun invoke(listScope: LazyListScope): Any? {
        // Returns whatever orderScreenListContent returns, with the captured values passed
        // unchanged.
        return OrderScreenKt.orderScreenListContent(
            this.orders,
            this.onNavigate,
            this.coroutineScope,
            this.showCancelDialog,
            this.showPayDialog,
            this.toastState,
            listScope
        )
    }
}

package com.alnovia.ui.profile

import com.alnovia.data.model.Order
import com.alnovia.ui.components.ToastState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OrderScreenKtOrderScreen4151241(
    private val onNavigate: Function1<String, Unit>,
    private val coroutineScope: CoroutineScope,
    private val toastState: ToastState,
    private val order: Order
) : Function0<Unit> {
    override fun invoke() {
        // Go back to the home screen and tell the user the product is being looked up
        this.onNavigate.invoke("home")
        val scope: CoroutineScope = this.coroutineScope
        val toastState: ToastState = this.toastState
        // Navigation happens at once; the toast is launched afterwards in coroutineScope, so it
        // only appears if that scope is still active.
        scope.launch {
            toastState.showInfo("正在为您寻找「${order.productName}」...")
        }
    }
}

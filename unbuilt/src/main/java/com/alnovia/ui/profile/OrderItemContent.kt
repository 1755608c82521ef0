/*
 * Renders one order row for a lazy list: invoke picks the order by index, builds its action
 * lambdas and passes them with the order to OrderCard. The cancel and pay lambdas just store the
 * order in shared MutableState holders owned by the caller, while copy sends a prefixed string
 * through onNavigate and then shows a success toast. Each lambda is remembered with order as a
 * key, so recomposition reuses it until the order changes.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alnovia.data.model.Order
import com.alnovia.ui.components.ToastData
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.components.ToastType
import com.alnovia.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * LazyColumn items content. 각 주문 카드의 action callback 들을 order 단위로 `remember` 한다.
 */
class OrderItemContent(
    private val items: List<Order>,
    private val onNavigate: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val showCancelDialog: MutableState<Order?>,
    private val showPayDialog: MutableState<Order?>,
    private val toastState: ToastState,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // index must be within items; an out-of-range index throws.
        val order = items[index]

        val onCancelOrder: () -> Unit = remember(order) {
            { showCancelDialog.value = order }
        }
        val onPayOrder: () -> Unit = remember(order) {
            { showPayDialog.value = order }
        }
        val onNavigatePayment: () -> Unit =
            remember(onNavigate, order) {
                {
                    onNavigate(Screen.OrderPayment.createRoute(order.id))
                }
            }

        // coroutineScope is a key because the lambda launches on it.
        val onCopyOrderNumber: () -> Unit =
            remember(onNavigate, coroutineScope, order) {
                {
                    // An order number 123 gives "copy-order-number:123".
                    onNavigate("copy-order-number:${order.orderNumber}")
                    // The toast runs in a new coroutine, so the click handler returns without
                    // waiting for it.
                    coroutineScope.launch {
                        toastState.show(
                            ToastData(
                                message = "주문번호 ${order.orderNumber} 복사됨",
                                type = ToastType.SUCCESS,
                            ),
                        )
                    }
                }
            }

        OrderCard(
            order = order,
            onCancelOrder = onCancelOrder,
            onPayOrder = onPayOrder,
            onNavigateToPayment = onNavigatePayment,
            onCopyOrderNumber = onCopyOrderNumber,
        )
    }
}

/*
 * A closed set of order outcomes: paid or cancelled by order ID, or an error message.
 */
package com.alnovia.ui.profile

sealed class OrderEvent {
    data class OrderPaid(val orderId: String) : OrderEvent()
    data class OrderCancelled(val orderId: String) : OrderEvent()
    data class Error(val message: String) : OrderEvent()
}

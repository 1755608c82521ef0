/*
 * An order as the server sends it, and the body that creates an order from a product id.
 */
package com.alnovia.data.network.dto

/** Times are epoch milliseconds. */
data class OrderDto(
    val id: String,
    val productId: String,
    val productName: String,
    val productImage: String?,
    val price: Double,
    val status: String,
    val createdAt: Long,
    val paidAt: Long?,
    val cancelledAt: Long?
)

data class CreateOrderRequest(
    val productId: String
)

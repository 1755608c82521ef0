/*
 * Single purchase record whose optional timestamps stay null until that event is recorded.
 */
package com.alnovia.data.model

data class Order(
    val id: String,
    val userId: String,
    val productId: String,
    val productName: String,
    val productImage: String,
    val price: Double,
    val status: OrderStatus,
    val createdAt: Long = System.currentTimeMillis(),
    val paidAt: Long? = null,
    val cancelledAt: Long? = null,
)

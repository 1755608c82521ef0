/*
 * Converts an order record from the network into the domain Order, taking the owner id from the
 * caller and parsing the status text into an enum.
 */
package com.alnovia.data.network.mapper

import com.alnovia.data.model.Order
import com.alnovia.data.model.OrderStatus
import com.alnovia.data.network.dto.OrderDto

/**
 * 将 OrderDto 转换为 Order 领域模型
 */
fun OrderDto.toOrder(userId: String = ""): Order {
    // userId is never read from the DTO, so a caller that leaves it out gets an empty owner id.
    return Order(
        id = id,
        userId = userId,
        productId = productId,
        productName = productName,
        productImage = productImage ?: "",
        price = price,
        status = parseOrderStatus(status),
        createdAt = createdAt,
        paidAt = paidAt,
        cancelledAt = cancelledAt
    )
}

/**
 * 将字符串解析为OrderStatus枚举
 */
private fun parseOrderStatus(status: String): OrderStatus {
    // Matching ignores case, and unknown text such as "refunded" becomes PENDING_PAYMENT.
    return when (status.uppercase()) {
        "PENDING_PAYMENT" -> OrderStatus.PENDING_PAYMENT
        "COMPLETED" -> OrderStatus.COMPLETED
        "CANCELLED" -> OrderStatus.CANCELLED
        else -> OrderStatus.PENDING_PAYMENT
    }
}

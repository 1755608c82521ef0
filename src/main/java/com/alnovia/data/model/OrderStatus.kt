/*
 * Order lifecycle states, each with a fixed Chinese display label.
 */
package com.alnovia.data.model

enum class OrderStatus(val displayName: String) {
    PENDING_PAYMENT("待付款"),
    COMPLETED("已完成"),
    CANCELLED("已取消"),
}

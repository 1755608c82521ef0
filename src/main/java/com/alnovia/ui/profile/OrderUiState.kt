package com.alnovia.ui.profile

import com.alnovia.data.model.Order
import com.alnovia.data.model.OrderStatus

/**
 * 订单 UI 状态
 */
data class OrderUiState(
    val orders: List<Order> = emptyList(),
    val filteredOrders: List<Order> = emptyList(),
    val selectedStatus: OrderStatus? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
)

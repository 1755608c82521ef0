/*
 * Keeps the order screen's state by merging a locally observed order stream with server fetches
 * into one UiState flow, plus a separate nullable event flow for one-off results. Both the local
 * collector and the fetch paths write the full order list and its filtered copy into the same
 * state, and filtering always reads the currently selected status from that state. Paying and
 * cancelling first check the locally cached order's status; paying also checks the current user's
 * points. An event stays set until clearEvent resets it to null.
 */
package com.alnovia.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.model.Order
import com.alnovia.data.model.OrderStatus
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.CollectionRepository
import com.alnovia.data.repository.OrderRepository
import com.alnovia.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 订单 ViewModel
 *
 * 功能:
 * - 订单列表加载和筛选
 * - 订单支付（积分扣减）
 * - 订单取消
 * - 下拉刷新
 */
@HiltViewModel
class OrderViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    private val collectionRepository: CollectionRepository
) : ViewModel() {

    // UI 状态
    private val _uiState = MutableStateFlow(OrderUiState())
    val uiState: StateFlow<OrderUiState> = _uiState.asStateFlow()

    // 事件
    private val _events = MutableStateFlow<OrderEvent?>(null)
    /**
     * Events live in a StateFlow, so a new event overwrites one the UI has not yet handled, and
     * assigning a value equal to the current one is not re-emitted.
     */
    val events: StateFlow<OrderEvent?> = _events.asStateFlow()

    /**
     * The observer and the fetch run as separate coroutines, so whichever writes state last
     * decides the order list shown.
     */
    init {
        // 先从本地加载，然后从服务端刷新
        observeOrders()
        loadOrders()
    }

    /**
     * 观察本地订单变化
     */
    private fun observeOrders() {
        viewModelScope.launch {
            // Each local emission replaces the orders and re-filters them with the current status,
            // leaving the loading, refreshing and error fields as they were.
            orderRepository.orders.collect { orders ->
                _uiState.value = _uiState.value.copy(
                    orders = orders,
                    filteredOrders = filterOrders(orders)
                )
            }
        }
    }

    /**
     * 从服务端加载订单
     */
    private fun loadOrders() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Passes refresh = true even on the first load.
            when (val result = orderRepository.fetchOrders(refresh = true)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        orders = result.data,
                        filteredOrders = filterOrders(result.data),
                        error = null
                    )
                }
                is NetworkResult.Error -> {
                    // On failure the previous orders stay in state, and only the error message and
                    // the loading flag change.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                }
                is NetworkResult.Loading -> {
                    // 已设置 loading
                }
            }
        }
    }

    /**
     * 刷新订单列表（下拉刷新）
     */
    fun refresh() {
        viewModelScope.launch {
            // Uses isRefreshing rather than isLoading, so the pull-to-refresh indicator is tracked
            // apart from the initial load.
            _uiState.value = _uiState.value.copy(isRefreshing = true)

            when (val result = orderRepository.fetchOrders(refresh = true)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isRefreshing = false,
                        orders = result.data,
                        filteredOrders = filterOrders(result.data),
                        error = null
                    )
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isRefreshing = false,
                        error = result.message
                    )
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 选择订单筛选状态
     */
    fun selectStatus(status: OrderStatus?) {
        // The status must be stored before re-filtering, because filterOrders reads selectedStatus
        // from state; the reverse order would filter by the old status.
        _uiState.value = _uiState.value.copy(selectedStatus = status)
        updateFilteredOrders()
    }

    /**
     * 更新筛选后的订单列表
     */
    private fun updateFilteredOrders() {
        val orders = _uiState.value.orders
        _uiState.value = _uiState.value.copy(
            filteredOrders = filterOrders(orders)
        )
    }

    /**
     * 筛选订单
     */
    private fun filterOrders(orders: List<Order>): List<Order> {
        // A null status means no filter, so every order is kept. For example, orders created at 1,
        // 3 and 2 come back in the order 3, 2, 1.
        val status = _uiState.value.selectedStatus
        return if (status == null) {
            orders.sortedByDescending { it.createdAt }
        } else {
            orders.filter { it.status == status }.sortedByDescending { it.createdAt }
        }
    }

    /**
     * 获取订单详情
     */
    fun getOrderById(id: String): Order? {
        // Looks the order up through the repository synchronously, without starting a fetch.
        return orderRepository.getOrderById(id)
    }

    /**
     * 支付订单（扣减积分）
     */
    fun payOrder(orderId: String) {
        viewModelScope.launch {
            // 先从本地获取订单详情
            val localOrder = orderRepository.getOrderById(orderId)
            if (localOrder == null) {
                _events.value = OrderEvent.Error("订单不存在")
                return@launch
            }

            // 验证订单状态
            if (localOrder.status != OrderStatus.PENDING_PAYMENT) {
                _events.value = OrderEvent.Error("该订单状态无法支付")
                return@launch
            }

            // 验证积分是否充足
            val user = userRepository.getCurrentUserSync()
            if (user == null) {
                _events.value = OrderEvent.Error("请先登录")
                return@launch
            }

            // Compares points against the price converted to Int. For example, 80 points against a
            // price converting to 100 fails, and the message reports 20 points short.
            if (user.points < localOrder.price.toInt()) {
                _events.value = OrderEvent.Error("积分不足，还差 ${localOrder.price.toInt() - user.points} 积分")
                return@launch
            }

            // 支付订单
            when (val result = orderRepository.payOrder(orderId)) {
                is NetworkResult.Success -> {
                    // 刷新藏品列表
                    collectionRepository.fetchCollections()
                    // 刷新用户信息
                    userRepository.fetchProfile()
                    // Collections and profile are requested before OrderPaid is set, and their
                    // results are not checked here.
                    _events.value = OrderEvent.OrderPaid(orderId)
                }
                is NetworkResult.Error -> {
                    _events.value = OrderEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 取消订单
     */
    fun cancelOrder(orderId: String) {
        viewModelScope.launch {
            // Uses the same local lookup and pending-payment rule as payOrder, so only orders
            // awaiting payment reach the repository call.
            val localOrder = orderRepository.getOrderById(orderId)
            if (localOrder == null) {
                _events.value = OrderEvent.Error("订单不存在")
                return@launch
            }

            // 只能取消待支付的订单
            if (localOrder.status != OrderStatus.PENDING_PAYMENT) {
                _events.value = OrderEvent.Error("该订单状态无法取消")
                return@launch
            }

            when (val result = orderRepository.cancelOrder(orderId)) {
                is NetworkResult.Success -> {
                    // The view model leaves its own order list untouched here; that list changes
                    // only through the observed orders stream or a later fetch.
                    _events.value = OrderEvent.OrderCancelled(orderId)
                }
                is NetworkResult.Error -> {
                    _events.value = OrderEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 获取待处理订单数量
     */
    fun getPendingOrderCount(): Int {
        return orderRepository.getPendingOrderCount()
    }

    /**
     * 清除事件
     */
    fun clearEvent() {
        // Resetting to null tells observers the last event has been handled, and lets a later
        // event with an equal value be emitted again.
        _events.value = null
    }
}

/*
 * Keeps an in-memory list of orders in a state flow that network calls through OrderApi fill and
 * patch, and exposes it as a read-only flow plus synchronous snapshots. fetchOrders replaces the
 * list on page 1 or a refresh and appends on other pages, recording the server's page number and
 * hasMore for paging. createOrder prepends the new order, while payOrder and cancelOrder swap in
 * the returned order by id. Each network method returns NetworkResult.Error instead of throwing
 * when the response fails or an exception occurs. Local readers see only what earlier calls
 * loaded.
 */
package com.alnovia.data.repository

import com.alnovia.data.model.Order
import com.alnovia.data.model.OrderStatus
import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.api.OrderApi
import com.alnovia.data.network.dto.CreateOrderRequest
import com.alnovia.data.network.mapper.toOrder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

/**
 * 订单仓库 - 管理订单数据
 */
@Singleton
class OrderRepository @Inject constructor(
    private val orderApi: OrderApi
) {
    /**
     * Every write replaces the whole list rather than mutating it, so collectors of orders receive
     * a new emission each time.
     */
    private val _orders = MutableStateFlow<List<Order>>(emptyList())
    val orders: Flow<List<Order>> = _orders.asStateFlow()

    // 分页信息
    private var currentPage = 1
    /**
     * Starts true so callers may request more before any fetch; afterwards it mirrors the last
     * successful page response.
     */
    private var hasMore = true

    /**
     * Searches only the cached list and makes no network call, so it returns null for any order
     * not yet loaded.
     */
    fun getOrderById(id: String): Order? {
        return _orders.value.find { it.id == id }
    }

    fun getOrdersSync(): List<Order> = _orders.value

    /**
     * Each emission is re-sorted newest first by createdAt and then filtered, so insertion order
     * in the cache does not matter here.
     */
    fun getOrdersByStatus(status: OrderStatus?): Flow<List<Order>> {
        return _orders.map { orders ->
            orders.sortedByDescending { it.createdAt }
                .let { list ->
                    if (status != null) {
                        // Example: for status PENDING_PAYMENT and cached orders [A paid, B
                        // pending, C pending], only B and C are kept, newest first.
                        list.filter { it.status == status }
                    } else {
                        // A null status returns every cached order.
                        list
                    }
                }
        }
    }

    /**
     * 从网络获取订单列表
     */
    suspend fun fetchOrders(
        status: String? = null,
        page: Int = 1,
        limit: Int = 20,
        refresh: Boolean = false
    ): NetworkResult<List<Order>> {
        return try {
            val response = orderApi.getOrders(status, page, limit)

            if (response.isSuccess && response.data != null) {
                val pageData = response.data
                val orderList = pageData.items.map { it.toOrder() }

                // 更新分页信息
                currentPage = pageData.page
                // Only a successful response updates paging state, so a failed request leaves the
                // next page number unchanged.
                hasMore = pageData.hasMore

                // 更新本地数据
                if (refresh || page == 1) {
                    // Page 1 or refresh discards previously cached orders, so none left over from
                    // an old listing remain.
                    _orders.value = orderList
                } else {
                    // Appends the page to what is cached; for example, 20 cached orders plus a
                    // second page of 20 gives 40.
                    _orders.update { current -> current + orderList }
                }

                // Returns only this page's items, not the accumulated list.
                NetworkResult.Success(orderList)
            } else {
                // A response flagged successful but carrying null data also ends up here.
                NetworkResult.Error(
                    message = response.message,
                    code = response.code
                )
            }
        } catch (e: HttpException) {
            // HTTP failures are delegated to ApiErrorParser with a default message for this
            // operation.
            ApiErrorParser.parseError(e, "获取订单列表失败")
        } catch (e: Exception) {
            // Code -1 marks a failure that produced no server response code.
            NetworkResult.Error(
                message = e.message ?: "获取订单列表失败",
                code = -1
            )
        }
    }

    /**
     * 获取订单详情
     */
    suspend fun fetchOrderById(id: String): NetworkResult<Order> {
        return try {
            val response = orderApi.getOrderById(id)

            if (response.isSuccess && response.data != null) {
                // Unlike the other calls, a fetched detail is returned but not written into the
                // cache.
                val order = response.data.toOrder()
                NetworkResult.Success(order)
            } else {
                NetworkResult.Error(
                    message = response.message,
                    code = response.code
                )
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取订单详情失败")
        } catch (e: Exception) {
            NetworkResult.Error(
                message = e.message ?: "获取订单详情失败",
                code = -1
            )
        }
    }

    /**
     * 创建订单
     */
    suspend fun createOrder(productId: String): NetworkResult<Order> {
        return try {
            val request = CreateOrderRequest(productId)
            val response = orderApi.createOrder(request)

            if (response.isSuccess && response.data != null) {
                val order = response.data.toOrder()
                // 更新本地缓存
                _orders.update { current -> listOf(order) + current }
                NetworkResult.Success(order)
            } else {
                NetworkResult.Error(
                    message = response.message,
                    code = response.code
                )
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "创建订单失败")
        } catch (e: Exception) {
            NetworkResult.Error(
                message = e.message ?: "创建订单失败",
                code = -1
            )
        }
    }

    /**
     * 支付订单
     */
    suspend fun payOrder(orderId: String): NetworkResult<Order> {
        return try {
            val response = orderApi.payOrder(orderId)

            if (response.isSuccess && response.data != null) {
                val order = response.data.toOrder()
                // 更新本地缓存
                _orders.update { current ->
                    current.map { if (it.id == orderId) order else it }
                }
                NetworkResult.Success(order)
            } else {
                NetworkResult.Error(
                    message = response.message,
                    code = response.code
                )
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "支付订单失败")
        } catch (e: Exception) {
            NetworkResult.Error(
                message = e.message ?: "支付订单失败",
                code = -1
            )
        }
    }

    /**
     * 取消订单
     */
    suspend fun cancelOrder(orderId: String): NetworkResult<Order> {
        return try {
            val response = orderApi.cancelOrder(orderId)

            if (response.isSuccess && response.data != null) {
                val order = response.data.toOrder()
                // 更新本地缓存
                _orders.update { current ->
                    current.map { if (it.id == orderId) order else it }
                }
                NetworkResult.Success(order)
            } else {
                NetworkResult.Error(
                    message = response.message,
                    code = response.code
                )
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "取消订单失败")
        } catch (e: Exception) {
            NetworkResult.Error(
                message = e.message ?: "取消订单失败",
                code = -1
            )
        }
    }

    /**
     * Counts only cached orders, not the server total.
     */
    fun getOrderCount(): Int = _orders.value.size

    /**
     * Reads the current snapshot, so it reflects the latest pay or cancel results stored locally.
     */
    fun getPendingOrderCount(): Int =
        _orders.value.count { it.status == OrderStatus.PENDING_PAYMENT }

    /**
     * 是否还有更多数据
     */
    fun hasMoreOrders(): Boolean = hasMore

    /**
     * 获取下一页页码
     */
    fun getNextPage(): Int = currentPage + 1
}

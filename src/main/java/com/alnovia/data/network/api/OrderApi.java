/*
 * Retrofit endpoints for orders: create one from a CreateOrderRequest, list and fetch, then pay or
 * cancel by id. Every call except getOrders returns the affected OrderDto, so a caller can refresh
 * that order from the reply.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.PaginatedResponse;
import com.alnovia.data.network.dto.CreateOrderRequest;
import com.alnovia.data.network.dto.OrderDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {
    @POST("orders")
    Object createOrder(@Body CreateOrderRequest createOrderRequest, Continuation<? super ApiResponse<OrderDto>> continuation);

    /**
     * A null status omits the filter; page and limit are always sent.
     */
    @GET("orders")
    Object getOrders(@Query("status") String status, @Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<OrderDto>>> continuation);

    @GET("orders/{id}")
    Object getOrderById(@Path("id") String id, Continuation<? super ApiResponse<OrderDto>> continuation);

    /**
     * Pay and cancel are POSTs without a body, so the id in the path is their only input.
     */
    @POST("orders/{id}/pay")
    Object payOrder(@Path("id") String id, Continuation<? super ApiResponse<OrderDto>> continuation);

    @POST("orders/{id}/cancel")
    Object cancelOrder(@Path("id") String id, Continuation<? super ApiResponse<OrderDto>> continuation);
}

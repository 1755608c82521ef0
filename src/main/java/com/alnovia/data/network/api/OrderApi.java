package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.PaginatedResponse;
import com.alnovia.data.network.dto.CreateOrderRequest;
import com.alnovia.data.network.dto.OrderDto;

import o5.Body;
import o5.Get;
import o5.Path;
import o5.Post;
import o5.Query;

public interface OrderApi {
    @Post("orders")
    Object createOrder(@Body CreateOrderRequest createOrderRequest, Continuation<? super ApiResponse<OrderDto>> continuation);

    /**
     * status, page and limit all go in the query string. page and limit are ints, so they are
     * never omitted.
     */
    @Get("orders")
    Object getOrders(@Query("status") String status, @Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<OrderDto>>> continuation);

    @Get("orders/{id}")
    Object getOrderById(@Path("id") String id, Continuation<? super ApiResponse<OrderDto>> continuation);

    /**
     * pay and cancel act on an existing order id and return the order, so callers can refresh
     * their state from the reply.
     */
    @Post("orders/{id}/pay")
    Object payOrder(@Path("id") String id, Continuation<? super ApiResponse<OrderDto>> continuation);

    @Post("orders/{id}/cancel")
    Object cancelOrder(@Path("id") String id, Continuation<? super ApiResponse<OrderDto>> continuation);
}

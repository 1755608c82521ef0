/*
 * Retrofit endpoints that page through notifications, read the unread count, and mark one or all
 * notifications as read; both marking calls are POSTs without a body that return
 * ApiResponse<Object>.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.NotificationResponseDto;
import com.alnovia.data.network.dto.UnreadCountDto;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationApi {
    @GET("notifications")
    Object getNotifications(@Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<NotificationResponseDto>> continuation);

    @GET("notifications/unread-count")
    Object getUnreadCount(Continuation<? super ApiResponse<UnreadCountDto>> continuation);

    /**
     * The id fills the path segment and is URL-encoded by Retrofit by default.
     */
    @POST("notifications/{id}/read")
    Object markAsRead(@Path("id") String id, Continuation<? super ApiResponse<Object>> continuation);

    @POST("notifications/read-all")
    Object markAllAsRead(Continuation<? super ApiResponse<Object>> continuation);
}

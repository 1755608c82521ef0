package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.NotificationResponseDto;
import com.alnovia.data.network.dto.UnreadCountDto;

import o5.Get;
import o5.Path;
import o5.Post;
import o5.Query;

public interface NotificationApi {
    /**
     * Paged by page and limit. Both are ints and always present in the query.
     */
    @Get("notifications")
    Object getNotifications(@Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<NotificationResponseDto>> continuation);

    @Get("notifications/unread-count")
    Object getUnreadCount(Continuation<? super ApiResponse<UnreadCountDto>> continuation);

    /**
     * Marks a single notification by id, while markAllAsRead needs no id.
     */
    @Post("notifications/{id}/read")
    Object markAsRead(@Path("id") String id, Continuation<? super ApiResponse<Object>> continuation);

    @Post("notifications/read-all")
    Object markAllAsRead(Continuation<? super ApiResponse<Object>> continuation);
}

/*
 * Retrofit declaration of the paged points-history call; written in Java with an explicit
 * Continuation parameter, it is called from Kotlin as a suspend function.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.PaginatedResponse;
import com.alnovia.data.network.dto.PointsHistoryItem;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PointsApi {
    /**
     * The user's points changes, newest first.
     */
    @GET("points/history")
    Object getPointsHistory(@Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<PointsHistoryItem>>> continuation);
}

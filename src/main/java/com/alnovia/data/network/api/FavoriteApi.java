/*
 * Retrofit endpoints for favourite products: add one through a request body, list them in pages,
 * and remove or check one by product id. Add and remove return ApiResponse<Object>, so they carry
 * no typed payload, only the wrapper.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.PaginatedResponse;
import com.alnovia.data.network.dto.AddFavoriteRequest;
import com.alnovia.data.network.dto.FavoriteCheckDto;
import com.alnovia.data.network.dto.FavoriteDto;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FavoriteApi {
    @POST("favorites")
    Object addFavorite(@Body AddFavoriteRequest addFavoriteRequest, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * page and limit are primitive ints, so both are sent on every request; the reply is a
     * PaginatedResponse of FavoriteDto.
     */
    @GET("favorites")
    Object getFavorites(@Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<FavoriteDto>>> continuation);

    @DELETE("favorites/{productId}")
    Object removeFavorite(@Path("productId") String productId, Continuation<? super ApiResponse<Object>> continuation);

    @GET("favorites/{productId}/check")
    Object checkFavorite(@Path("productId") String productId, Continuation<? super ApiResponse<FavoriteCheckDto>> continuation);
}

package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.PaginatedResponse;
import com.alnovia.data.network.dto.AddFavoriteRequest;
import com.alnovia.data.network.dto.FavoriteCheckDto;
import com.alnovia.data.network.dto.FavoriteDto;

import o5.Body;
import o5.Delete;
import o5.Get;
import o5.Path;
import o5.Post;
import o5.Query;

public interface FavoriteApi {
    /**
     * The reply has no typed payload.
     */
    @Post("favorites")
    Object addFavorite(@Body AddFavoriteRequest addFavoriteRequest, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * page and limit are primitive ints, so both are always sent as query parameters.
     */
    @Get("favorites")
    Object getFavorites(@Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<FavoriteDto>>> continuation);

    /**
     * Favorites are keyed by product id, the same key that checkFavorite uses.
     */
    @Delete("favorites/{productId}")
    Object removeFavorite(@Path("productId") String productId, Continuation<? super ApiResponse<Object>> continuation);

    @Get("favorites/{productId}/check")
    Object checkFavorite(@Path("productId") String productId, Continuation<? super ApiResponse<FavoriteCheckDto>> continuation);
}

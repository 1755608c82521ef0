/*
 * Retrofit endpoints that list collection items, fetch one by id and update its status; paths are
 * relative to the client's base URL, the list call returns a CollectionResponseDto and the other
 * two a single CollectionItemDto.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.CollectionItemDto;
import com.alnovia.data.network.dto.CollectionResponseDto;
import com.alnovia.data.network.dto.UpdateCollectionStatusRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CollectionApi {

    @GET("collections")
    Object getCollections(@Query("status") String status, Continuation<? super ApiResponse<CollectionResponseDto>> continuation);

    @GET("collections/{id}")
    Object getCollectionById(@Path("id") String id, Continuation<? super ApiResponse<CollectionItemDto>> continuation);

    @PUT("collections/{id}/status")
    Object updateCollectionStatus(@Path("id") String id, @Body UpdateCollectionStatusRequest updateCollectionStatusRequest, Continuation<? super ApiResponse<CollectionItemDto>> continuation);
}

package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.CollectionItemDto;
import com.alnovia.data.network.dto.CollectionResponseDto;
import com.alnovia.data.network.dto.UpdateCollectionStatusRequest;

import o5.Body;
import o5.Get;
import o5.Path;
import o5.Put;
import o5.Query;

/**
 * The id is placed directly into the path, so it must be the item id the server issues.
 */
public interface CollectionApi {

    @Get("collections")
    Object getCollections(@Query("status") String status, Continuation<? super ApiResponse<CollectionResponseDto>> continuation);

    @Get("collections/{id}")
    Object getCollectionById(@Path("id") String id, Continuation<? super ApiResponse<CollectionItemDto>> continuation);

    /**
     * Only the status changes here. The id goes in the path, the new status goes in the JSON body,
     * and the updated item comes back.
     */
    @Put("collections/{id}/status")
    Object updateCollectionStatus(@Path("id") String id, @Body UpdateCollectionStatusRequest updateCollectionStatusRequest, Continuation<? super ApiResponse<CollectionItemDto>> continuation);
}

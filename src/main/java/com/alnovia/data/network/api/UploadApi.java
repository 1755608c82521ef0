/*
 * Retrofit multipart uploads of one image or several, each file passed in as a prebuilt OkHttp
 * MultipartBody.Part.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.UploadResponseDto;

import java.util.List;

import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;

import okhttp3.MultipartBody;

public interface UploadApi {
    @Multipart
    @POST("upload/image")
    Object uploadImage(@Part MultipartBody.Part part, Continuation<? super ApiResponse<UploadResponseDto>> continuation);

    /**
     * Every Part in the list is sent as a separate part of one multipart request, and the reply is
     * a list of UploadResponseDto.
     */
    @Multipart
    @POST("upload/images")
    Object uploadImages(@Part List<MultipartBody.Part> parts, Continuation<? super ApiResponse<List<UploadResponseDto>>> continuation);
}

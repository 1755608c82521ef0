package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.UploadResponseDto;

import java.util.List;

import o5.Multipart;
import o5.Part;
import o5.Post;

import okhttp3.MultipartBody;

public interface UploadApi {
    @Multipart
    @Post("upload/image")
    Object uploadImage(@Part MultipartBody.Part part, Continuation<? super ApiResponse<UploadResponseDto>> continuation);

    /**
     * Returns a list, whereas uploadImage returns a single response object.
     */
    @Multipart
    @Post("upload/images")
    Object uploadImages(@Part List<MultipartBody.Part> parts, Continuation<? super ApiResponse<List<UploadResponseDto>>> continuation);
}

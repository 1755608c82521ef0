/*
 * Two face-verification calls whose results come in a FaceEnvelope rather than ApiResponse: create
 * a session, then send multipart parts to verify/ocr.
 */
package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.dto.FaceEnvelope;
import com.alnovia.data.network.dto.FaceOcrCheckResponse;
import com.alnovia.data.network.dto.FaceSessionData;
import com.alnovia.data.network.dto.FaceSessionRequest;

import java.util.List;

import o5.Body;
import o5.Header;
import o5.Multipart;
import o5.Part;
import o5.Post;

import okhttp3.MultipartBody;

public interface FaceKycApi {
    @Post("verify/session")
    Object createSession(@Body FaceSessionRequest request, Continuation<? super FaceEnvelope<FaceSessionData>> continuation);

    /**
     * The Authorization header value is an explicit argument, so each caller must supply it on
     * every call.
     */
    @Multipart
    @Post("verify/ocr")
    Object ocrCheck(@Header("Authorization") String authorization, @Part List<MultipartBody.Part> parts, Continuation<? super FaceEnvelope<FaceOcrCheckResponse>> continuation);
}

/*
 * Retrofit endpoints for the user's profile, password, badges, default avatars, feedback and
 * account deletion, plus the KYC calls under kyc/ paths. Methods are ordered alphabetically, not
 * by the order they are called in, so the KYC steps (availability, status, pre-check, apply,
 * verify, sdk-verify, coinw-upload, cancel) are spread through the interface. Each is a suspend
 * function whose result is wrapped in ApiResponse.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.BadgesResponse;
import com.alnovia.data.network.dto.ChangePasswordRequest;
import com.alnovia.data.network.dto.CoinwUploadRequest;
import com.alnovia.data.network.dto.CoinwUploadResponse;
import com.alnovia.data.network.dto.DeleteAccountRequest;
import com.alnovia.data.network.dto.FeedbackRequest;
import com.alnovia.data.network.dto.KycApplyResponse;
import com.alnovia.data.network.dto.KycAvailabilityDto;
import com.alnovia.data.network.dto.KycCancelRequest;
import com.alnovia.data.network.dto.KycSdkVerifyRequest;
import com.alnovia.data.network.dto.KycStatusDto;
import com.alnovia.data.network.dto.KycSubmitRequest;
import com.alnovia.data.network.dto.KycVerifyRequest;
import com.alnovia.data.network.dto.KycVerifyResponse;
import com.alnovia.data.network.dto.UpdateProfileRequest;
import com.alnovia.data.network.dto.UserProfileDto;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserApi {

    /**
     * applyKyc and preCheckKyc post the same KycSubmitRequest type to different paths; pre-check
     * answers with a KycVerifyResponse, apply with a KycApplyResponse.
     */
    @POST("kyc/apply")
    Object applyKyc(@Body KycSubmitRequest kycSubmitRequest, Continuation<? super ApiResponse<KycApplyResponse>> continuation);

    /**
     * cancelKyc, preCheckKyc, sdkVerifyKyc and verifyKyc all return KycVerifyResponse, so one
     * handler can read all four results.
     */
    @POST("kyc/cancel")
    Object cancelKyc(@Body KycCancelRequest kycCancelRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);

    /**
     * Password change and feedback return ApiResponse<Object> and so carry no typed payload.
     */
    @POST("users/change-password")
    Object changePassword(@Body ChangePasswordRequest changePasswordRequest, Continuation<? super ApiResponse<Object>> continuation);

    @POST("kyc/coinw-upload")
    Object coinwUpload(@Body CoinwUploadRequest coinwUploadRequest, Continuation<? super ApiResponse<CoinwUploadResponse>> continuation);

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(hasBody = true, method = "DELETE", path = "users/account")
    Object deleteAccount(@Body DeleteAccountRequest request, Continuation<? super ApiResponse<Object>> continuation);

    @GET("users/badges")
    Object getBadges(Continuation<? super ApiResponse<BadgesResponse>> continuation);

    @GET("users/default-avatars")
    Object getDefaultAvatars(Continuation<? super ApiResponse<List<String>>> continuation);

    /**
     * Availability and status are GETs with no input.
     */
    @GET("kyc/availability")
    Object getKycAvailability(Continuation<? super ApiResponse<KycAvailabilityDto>> continuation);

    @GET("kyc/status")
    Object getKycStatus(Continuation<? super ApiResponse<KycStatusDto>> continuation);

    /**
     * getProfile takes no id while getUserById takes one in the path; both decode into
     * UserProfileDto, as does the reply to updateProfile.
     */
    @GET("users/profile")
    Object getProfile(Continuation<? super ApiResponse<UserProfileDto>> continuation);

    @GET("users/{id}")
    Object getUserById(@Path("id") String id, Continuation<? super ApiResponse<UserProfileDto>> continuation);

    @POST("kyc/pre-check")
    Object preCheckKyc(@Body KycSubmitRequest kycSubmitRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);

    @POST("kyc/sdk-verify")
    Object sdkVerifyKyc(@Body KycSdkVerifyRequest kycSdkVerifyRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);

    @POST("feedback")
    Object submitFeedback(@Body FeedbackRequest feedbackRequest, Continuation<? super ApiResponse<Object>> continuation);

    @PUT("users/profile")
    Object updateProfile(@Body UpdateProfileRequest updateProfileRequest, Continuation<? super ApiResponse<UserProfileDto>> continuation);

    @POST("kyc/verify")
    Object verifyKyc(@Body KycVerifyRequest kycVerifyRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);
}

package com.alnovia.data.network.api;

import E4.Continuation;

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

import o5.Body;
import o5.Get;
import o5.Http;
import o5.Path;
import o5.Post;
import o5.Put;

/**
 * Covers both the users/ profile endpoints and the kyc/ verification endpoints.
 */
public interface UserApi {

    /**
     * applyKyc and preCheckKyc send the same KycSubmitRequest type to different paths. Changing
     * that type affects both calls.
     */
    @Post("kyc/apply")
    Object applyKyc(@Body KycSubmitRequest kycSubmitRequest, Continuation<? super ApiResponse<KycApplyResponse>> continuation);

    /**
     * cancelKyc, preCheckKyc, sdkVerifyKyc and verifyKyc all decode into KycVerifyResponse.
     */
    @Post("kyc/cancel")
    Object cancelKyc(@Body KycCancelRequest kycCancelRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);

    @Post("users/change-password")
    Object changePassword(@Body ChangePasswordRequest changePasswordRequest, Continuation<? super ApiResponse<Object>> continuation);

    @Post("kyc/coinw-upload")
    Object coinwUpload(@Body CoinwUploadRequest coinwUploadRequest, Continuation<? super ApiResponse<CoinwUploadResponse>> continuation);

    // DELETE with a request body needs the generic HTTP annotation
    @Http(hasBody = true, method = "DELETE", path = "users/account")
    Object deleteAccount(@Body DeleteAccountRequest request, Continuation<? super ApiResponse<Object>> continuation);

    @Get("users/badges")
    Object getBadges(Continuation<? super ApiResponse<BadgesResponse>> continuation);

    /**
     * The payload is a plain list of strings.
     */
    @Get("users/default-avatars")
    Object getDefaultAvatars(Continuation<? super ApiResponse<List<String>>> continuation);

    @Get("kyc/availability")
    Object getKycAvailability(Continuation<? super ApiResponse<KycAvailabilityDto>> continuation);

    @Get("kyc/status")
    Object getKycStatus(Continuation<? super ApiResponse<KycStatusDto>> continuation);

    @Get("users/profile")
    Object getProfile(Continuation<? super ApiResponse<UserProfileDto>> continuation);

    /**
     * Returns the same UserProfileDto as getProfile, but for the user named by the path id.
     */
    @Get("users/{id}")
    Object getUserById(@Path("id") String id, Continuation<? super ApiResponse<UserProfileDto>> continuation);

    /**
     * Shares the request type with applyKyc but returns KycVerifyResponse instead of
     * KycApplyResponse.
     */
    @Post("kyc/pre-check")
    Object preCheckKyc(@Body KycSubmitRequest kycSubmitRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);

    @Post("kyc/sdk-verify")
    Object sdkVerifyKyc(@Body KycSdkVerifyRequest kycSdkVerifyRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);

    @Post("feedback")
    Object submitFeedback(@Body FeedbackRequest feedbackRequest, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * PUT to the same path that getProfile reads. The reply is the updated profile.
     */
    @Put("users/profile")
    Object updateProfile(@Body UpdateProfileRequest updateProfileRequest, Continuation<? super ApiResponse<UserProfileDto>> continuation);

    @Post("kyc/verify")
    Object verifyKyc(@Body KycVerifyRequest kycVerifyRequest, Continuation<? super ApiResponse<KycVerifyResponse>> continuation);
}

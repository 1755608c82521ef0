/*
 * Retrofit endpoints for invites: generate a code, read invite stats, redeem a code sent in a
 * UseCodeRequest, and list invited friends in pages.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.GenerateCodeResponseDto;
import com.alnovia.data.network.dto.InviteFriendsResponseDto;
import com.alnovia.data.network.dto.InviteStatsDto;
import com.alnovia.data.network.dto.UseCodeRequest;
import com.alnovia.data.network.dto.UseCodeResponseDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InviteApi {
    /**
     * A POST with no body, so the code is chosen by the server and returned in
     * GenerateCodeResponseDto.
     */
    @POST("invite/generate")
    Object generateCode(Continuation<? super ApiResponse<GenerateCodeResponseDto>> continuation);

    @GET("invite/stats")
    Object getStats(Continuation<? super ApiResponse<InviteStatsDto>> continuation);

    @POST("invite/use")
    Object useCode(@Body UseCodeRequest useCodeRequest, Continuation<? super ApiResponse<UseCodeResponseDto>> continuation);

    /**
     * A null period omits that filter, while page and limit are sent on every call.
     */
    @GET("invite/friends")
    Object getFriends(@Query("period") String period, @Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<InviteFriendsResponseDto>> continuation);
}

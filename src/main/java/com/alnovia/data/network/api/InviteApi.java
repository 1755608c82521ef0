package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.GenerateCodeResponseDto;
import com.alnovia.data.network.dto.InviteFriendsResponseDto;
import com.alnovia.data.network.dto.InviteStatsDto;
import com.alnovia.data.network.dto.UseCodeRequest;
import com.alnovia.data.network.dto.UseCodeResponseDto;

import o5.Body;
import o5.Get;
import o5.Post;
import o5.Query;

public interface InviteApi {
    /**
     * No request body is sent.
     */
    @Post("invite/generate")
    Object generateCode(Continuation<? super ApiResponse<GenerateCodeResponseDto>> continuation);

    @Get("invite/stats")
    Object getStats(Continuation<? super ApiResponse<InviteStatsDto>> continuation);

    /**
     * The code being redeemed travels in the JSON body.
     */
    @Post("invite/use")
    Object useCode(@Body UseCodeRequest useCodeRequest, Continuation<? super ApiResponse<UseCodeResponseDto>> continuation);

    /**
     * period is a free-form string filter. page and limit are ints and are always sent.
     */
    @Get("invite/friends")
    Object getFriends(@Query("period") String period, @Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<InviteFriendsResponseDto>> continuation);
}

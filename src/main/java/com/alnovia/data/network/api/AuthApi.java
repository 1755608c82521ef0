package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.AuthResponse;
import com.alnovia.data.network.dto.LoginRequest;
import com.alnovia.data.network.dto.RegisterRequest;

import o5.Body;
import o5.Post;

/**
 * Auth endpoints. Each method suspends and hands its result to the continuation, so the Object
 * return value is not the response body.
 */
public interface AuthApi {
    @Post("auth/register")
    Object register(@Body RegisterRequest request, Continuation<? super ApiResponse<AuthResponse>> continuation);

    @Post("auth/login")
    Object login(@Body LoginRequest request, Continuation<? super ApiResponse<AuthResponse>> continuation);

    @Post("auth/logout")
    Object logout(Continuation<? super ApiResponse<Object>> continuation);
}

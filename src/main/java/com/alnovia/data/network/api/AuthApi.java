/*
 * Retrofit endpoints for registering, logging in and logging out, each written as a Kotlin suspend
 * function: a trailing Continuation, an Object return, and the decoded result wrapped in
 * ApiResponse.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.AuthResponse;
import com.alnovia.data.network.dto.LoginRequest;
import com.alnovia.data.network.dto.RegisterRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {
    @POST("auth/register")
    Object register(@Body RegisterRequest request, Continuation<? super ApiResponse<AuthResponse>> continuation);

    @POST("auth/login")
    Object login(@Body LoginRequest request, Continuation<? super ApiResponse<AuthResponse>> continuation);

    /**
     * Logout sends no body, and its payload type is Object.
     */
    @POST("auth/logout")
    Object logout(Continuation<? super ApiResponse<Object>> continuation);
}

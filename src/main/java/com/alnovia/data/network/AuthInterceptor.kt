package com.alnovia.data.network

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the access token; a 401 on a request that carried the current one means the token expired,
 * a 403 that the account is disabled. A reply to a token that has since been replaced is ignored.
 */
class AuthInterceptor @Inject constructor(
    private val tokenManager: TokenManager,
    private val authEventBus: AuthEventBus
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenManager.getToken()
        val request = if (token != null) {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        } else {
            chain.request()
        }
        val response = chain.proceed(request)
        if (token != null && token == tokenManager.getToken()) {
            when (response.code) {
                401 -> authEventBus.emit(AuthEvent.TokenExpired)
                403 -> authEventBus.emit(AuthEvent.AccountDisabled)
            }
        }
        return response
    }
}

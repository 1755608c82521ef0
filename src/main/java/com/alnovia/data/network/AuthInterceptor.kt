package com.alnovia.data.network

import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the access token; a 401 on a request that carried the current one means the token expired,
 * a 403 that the account is disabled. Each token is reported once, however many of its requests
 * fail, so one session ends in one logout. A reply to a token that has since been replaced is
 * ignored.
 */
class AuthInterceptor @Inject constructor(
    private val tokenManager: TokenManager,
    private val authEventBus: AuthEventBus
) : Interceptor {
    private val reportedToken = AtomicReference<String?>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenManager.getToken()
        val request = if (token != null) {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        } else {
            chain.request()
        }
        val response = chain.proceed(request)
        val event = when (response.code) {
            401 -> AuthEvent.TokenExpired
            403 -> AuthEvent.AccountDisabled
            else -> null
        }
        if (event != null && token != null && token == tokenManager.getToken() && reportedToken.getAndSet(token) != token) {
            authEventBus.emit(event)
        }
        return response
    }
}

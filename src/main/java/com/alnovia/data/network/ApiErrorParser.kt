package com.alnovia.data.network

import com.google.gson.Gson
import retrofit2.HttpException

/**
 * Turns a non-2xx reply into an Error, with the message of its ApiResponse body when it has one.
 */
object ApiErrorParser {
    fun parseError(e: HttpException, defaultMessage: String): NetworkResult.Error {
        val message = try {
            e.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ApiResponse::class.java)?.message }
        } catch (_: Exception) {
            null
        }
        return NetworkResult.Error(e.code(), message?.takeIf { it.isNotBlank() } ?: defaultMessage)
    }
}

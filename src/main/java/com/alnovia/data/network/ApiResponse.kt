package com.alnovia.data.network

/**
 * Envelope of every server reply.
 */
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
) {
    val isSuccess: Boolean
        get() = code == 200
}

/*
 * Success carries the data and Error a code and message; because of out T, Error and Loading fit
 * any result type.
 */
package com.alnovia.data.network

/**
 * Outcome of a repository call.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val code: Int, val message: String) : NetworkResult<Nothing>()
    data object Loading : NetworkResult<Nothing>()
}

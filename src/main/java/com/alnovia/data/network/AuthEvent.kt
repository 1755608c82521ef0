package com.alnovia.data.network

/**
 * Server answers that end the session.
 */
sealed class AuthEvent {
    data object TokenExpired : AuthEvent()
    data object AccountDisabled : AuthEvent()
}

/*
 * Sealed set of authentication outcomes, so a when over it can cover every case.
 */
package com.alnovia.ui.auth

import com.alnovia.data.model.User

sealed class AuthEvent {
    data class LoginSuccess(val user: User) : AuthEvent()
    /**
     * inviteBonus defaults to 0 when no bonus is given.
     */
    data class RegisterSuccess(val user: User, val inviteBonus: Int = 0) : AuthEvent()
    data object LogoutSuccess : AuthEvent()
    data class Error(val message: String) : AuthEvent()
}

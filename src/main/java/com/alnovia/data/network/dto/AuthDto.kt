/*
 * Bodies of the login and register calls; RegisterRequest may send no invite code, and the avatar
 * and inviteCode of UserDto may be null.
 */
package com.alnovia.data.network.dto

data class LoginRequest(
    val username: String,
    val password: String
)

data class RegisterRequest(
    val username: String,
    val password: String,
    val inviteCode: String?
)

/** expiresIn is in seconds. */
data class AuthResponse(
    val accessToken: String,
    val expiresIn: Long,
    val user: UserDto
)

data class UserDto(
    val id: String,
    val username: String,
    val avatar: String?,
    val level: String,
    val inviteCode: String?
)

package com.alnovia.data.model

/**
 * User data class.
 */
data class User(
    val id: String,
    val username: String,
    val avatar: String,
    val level: String,
    val points: Int,
    val collections: Int,
    val followers: Int,
    val following: Int,
    val inviteCode: String,
    val isKYCVerified: Boolean,
    val email: String = "",
    val phone: String = "",
    val bio: String = "",
    val gender: String = "保密",
    val birthday: String = "",
    val region: String = ""
)

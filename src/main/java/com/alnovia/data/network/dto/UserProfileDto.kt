/*
 * Bodies of the profile, password, account-deletion, feedback and upload calls.
 */
package com.alnovia.data.network.dto

/**
 * Has the same fields as the User model, but avatar, inviteCode and the six fields from email
 * onward may be null here, while User holds non-null strings with defaults.
 */
data class UserProfileDto(
    val id: String,
    val username: String,
    val avatar: String?,
    val level: String,
    val points: Int,
    val collections: Int,
    val followers: Int,
    val following: Int,
    val inviteCode: String?,
    val isKYCVerified: Boolean,
    val email: String?,
    val phone: String?,
    val bio: String?,
    val gender: String?,
    val birthday: String?,
    val region: String?
)

/**
 * Every field may be null, and there is no id or username, so this request cannot change them.
 */
data class UpdateProfileRequest(
    val avatar: String?,
    val bio: String?,
    val gender: String?,
    val birthday: String?,
    val region: String?,
    val email: String?,
    val phone: String?
)

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)

data class DeleteAccountRequest(
    val password: String,
    val reason: String?
)

data class FeedbackRequest(
    val type: String,
    val content: String
)

data class UploadResponseDto(
    val url: String
)

/** Nothing in the app calls the endpoints that use the empty types below. */
class BadgesResponse

class CoinwUploadRequest

class CoinwUploadResponse

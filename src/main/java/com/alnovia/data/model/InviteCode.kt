package com.alnovia.data.model

/**
 * Invite code data class.
 */
data class InviteCode(
    val code: String,
    val shareUrl: String,
    val isNew: Boolean = false
)

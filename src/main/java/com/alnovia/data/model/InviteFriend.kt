package com.alnovia.data.model

/**
 * Invite friend data class.
 */
data class InviteFriend(
    val id: String,
    val username: String,
    val avatar: String?,
    val rewardEarned: Int,
    val createdAt: Long
)

/*
 * Bodies of the invite endpoints: generating a code, stats, the paged list of invited friends and
 * redeeming a code.
 */
package com.alnovia.data.network.dto

data class GenerateCodeResponseDto(
    val code: String,
    val shareUrl: String,
    val isNew: Boolean
)

data class InviteStatsDto(
    val totalInvited: Int,
    val totalRewards: Int,
    val rewardPerInvite: Int,
    val inviteCode: String,
    val shareUrl: String
)

data class InviteFriendDto(
    val id: String,
    val username: String,
    val avatar: String?,
    val rewardEarned: Int,
    val createdAt: Long
)

/**
 * Has the same shape as a PaginatedResponse of InviteFriendDto, but is declared as its own type.
 */
data class InviteFriendsResponseDto(
    val items: List<InviteFriendDto>,
    val page: Int,
    val hasMore: Boolean
)

data class UseCodeRequest(
    val code: String
)

/**
 * Has the same fields as the UseCodeResult model.
 */
data class UseCodeResponseDto(
    val success: Boolean,
    val pointsEarned: Int,
    val message: String
)

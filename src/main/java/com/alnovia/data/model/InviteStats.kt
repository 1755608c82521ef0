/*
 * Plain value holder for invite counts, rewards, code and share link.
 */
package com.alnovia.data.model

data class InviteStats(
    val totalInvited: Int = 0,
    val totalRewards: Int = 0,
    val rewardPerInvite: Int = 100,
    val inviteCode: String = "",
    val shareUrl: String = ""
)

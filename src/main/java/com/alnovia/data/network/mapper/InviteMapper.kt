/*
 * Maps invite-related network responses into domain models: a generated code, aggregate invite
 * statistics, one invited friend, and the result of redeeming a code. Each function copies fields
 * one for one, with no defaults, renaming or checks, so the domain objects carry whatever values
 * the server sent.
 */
package com.alnovia.data.network.mapper

import com.alnovia.data.model.InviteCode
import com.alnovia.data.model.InviteFriend
import com.alnovia.data.model.InviteStats
import com.alnovia.data.model.UseCodeResult
import com.alnovia.data.network.dto.GenerateCodeResponseDto
import com.alnovia.data.network.dto.InviteFriendDto
import com.alnovia.data.network.dto.InviteStatsDto
import com.alnovia.data.network.dto.UseCodeResponseDto

/**
 * isNew is copied as received, so whether the code is new is decided upstream.
 */
fun GenerateCodeResponseDto.toInviteCode(): InviteCode {
    return InviteCode(
        code = this.code,
        shareUrl = this.shareUrl,
        isNew = this.isNew
    )
}

/**
 * The stats object also carries the code and share link, so the screen can show both from one
 * response.
 */
fun InviteStatsDto.toInviteStats(): InviteStats {
    return InviteStats(
        totalInvited = this.totalInvited,
        totalRewards = this.totalRewards,
        rewardPerInvite = this.rewardPerInvite,
        inviteCode = this.inviteCode,
        shareUrl = this.shareUrl
    )
}

fun InviteFriendDto.toInviteFriend(): InviteFriend {
    return InviteFriend(
        id = this.id,
        username = this.username,
        avatar = this.avatar,
        rewardEarned = this.rewardEarned,
        createdAt = this.createdAt
    )
}

/**
 * Success and message are taken straight from the response, with no extra meaning added here.
 */
fun UseCodeResponseDto.toUseCodeResult(): UseCodeResult {
    return UseCodeResult(
        success = this.success,
        pointsEarned = this.pointsEarned,
        message = this.message
    )
}

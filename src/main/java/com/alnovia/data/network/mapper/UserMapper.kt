/*
 * Turns two user payloads into the domain User. The basic record gets zero counters and false for
 * the KYC flag, while the full profile copies its real values and replaces missing optional text
 * fields with defaults.
 */
package com.alnovia.data.network.mapper

import com.alnovia.data.model.User
import com.alnovia.data.network.dto.UserDto
import com.alnovia.data.network.dto.UserProfileDto

/**
 * 将 UserDto 转换为 User 领域模型
 */
fun UserDto.toUser(): User {
    // Points, follow counts, collections and KYC are fixed here and not read from the DTO.
    return User(
        id = id,
        username = username,
        avatar = avatar ?: "",
        level = level,
        points = 0,
        collections = 0,
        followers = 0,
        following = 0,
        inviteCode = inviteCode ?: "",
        isKYCVerified = false
    )
}

/**
 * 将 UserProfileDto 转换为 User 领域模型
 */
fun UserProfileDto.toUser(): User {
    // A missing gender becomes the literal "保密", and every other missing text field becomes an
    // empty string.
    return User(
        id = id,
        username = username,
        avatar = avatar ?: "",
        level = level,
        points = points,
        collections = collections,
        followers = followers,
        following = following,
        inviteCode = inviteCode ?: "",
        isKYCVerified = isKYCVerified,
        email = email ?: "",
        phone = phone ?: "",
        bio = bio ?: "",
        gender = gender ?: "保密",
        birthday = birthday ?: "",
        region = region ?: ""
    )
}

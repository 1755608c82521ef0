/*
 * Holds the profile screen state as one immutable data class value.
 */
package com.alnovia.ui.profile

import com.alnovia.data.model.User
import com.alnovia.data.network.dto.VipInfoResponse

/**
 * The defaults mean nothing is loaded yet: no user, KYC or VIP data, idle flags, notifications and
 * sound on, and dark mode off.
 */
data class ProfileUiState(
    val user: User? = null,
    val isLoading: Boolean = false,
    val isKycSubmitting: Boolean = false,
    val isUploadingAvatar: Boolean = false,
    val notificationsEnabled: Boolean = true,
    val soundEnabled: Boolean = true,
    val darkModeEnabled: Boolean = false,
    val kycInfo: KycInfo? = null,
    val vipInfo: VipInfoResponse? = null,
    val invitationCode: String = "",
    val error: String? = null,
)

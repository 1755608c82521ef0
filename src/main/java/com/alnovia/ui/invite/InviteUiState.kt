/*
 * Holds one immutable snapshot of invite data: the code, stats, friends and chosen period, with
 * three separate loading flags and an optional error, all empty or unset by default.
 */
package com.alnovia.ui.invite

import com.alnovia.data.model.InviteCode
import com.alnovia.data.model.InviteFriend
import com.alnovia.data.model.InviteStats

data class InviteUiState(
    val inviteCode: InviteCode? = null,
    val stats: InviteStats? = null,
    val friends: List<InviteFriend> = emptyList(),
    val selectedPeriod: InvitePeriod = InvitePeriod.ALL,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null
)

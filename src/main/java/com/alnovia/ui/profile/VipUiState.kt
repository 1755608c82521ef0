/*
 * Immutable snapshot of the VIP screen; VipViewModel replaces it through copy on every change.
 */
package com.alnovia.ui.profile

import com.alnovia.data.network.dto.PointsHistoryItem
import com.alnovia.data.network.dto.VipInfoResponse
import com.alnovia.data.network.dto.VipLevelConfig

data class VipUiState(
    val isLoading: Boolean = false,
    val vipInfo: VipInfoResponse? = null,
    val vipLevels: List<VipLevelConfig> = emptyList(),
    val pointsHistory: List<PointsHistoryItem> = emptyList(),
    val pointsHistoryPage: Int = 1,
    val hasMoreHistory: Boolean = true,
    val isLoadingHistory: Boolean = false,
    val error: String? = null
)

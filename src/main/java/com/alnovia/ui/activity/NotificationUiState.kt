package com.alnovia.ui.activity

import com.alnovia.data.network.dto.NotificationDto

/**
 * page is the last page loaded.
 */
data class NotificationUiState(
    val notifications: List<NotificationDto> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null
)

package com.alnovia.data.network.dto

/** type is "order" or "invite"; createdAt is epoch milliseconds. */
data class NotificationDto(
    val id: String,
    val title: String,
    val content: String,
    val type: String,
    val isRead: Boolean,
    val createdAt: Long
)

data class NotificationResponseDto(
    val items: List<NotificationDto>,
    val page: Int,
    val hasMore: Boolean
)

data class UnreadCountDto(
    val count: Int
)

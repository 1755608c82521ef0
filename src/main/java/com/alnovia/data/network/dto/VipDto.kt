package com.alnovia.data.network.dto

/** nextLevelPoints is null at the top level. */
data class VipInfoResponse(
    val level: Int,
    val levelName: String,
    val points: Int,
    val nextLevelPoints: Int?
)

data class VipLevelConfig(
    val level: Int,
    val name: String,
    val minPoints: Int
)

/** amount is negative for spent points; createdAt is epoch milliseconds. */
data class PointsHistoryItem(
    val id: String,
    val amount: Int,
    val description: String,
    val createdAt: Long
)

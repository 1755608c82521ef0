package com.alnovia.data.model

import androidx.compose.ui.graphics.Color

/**
 * Badge data class.
 */
data class Badge(
    val id: String,
    val name: String,
    val iconRes: Int,
    val iconColor: Color,
    val description: String,
    val isUnlocked: Boolean,
    val unlockedAt: Long? = null
)

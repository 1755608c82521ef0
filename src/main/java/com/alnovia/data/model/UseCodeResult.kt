package com.alnovia.data.model

/**
 * Result of using an invite code.
 */
data class UseCodeResult(
    val success: Boolean,
    val pointsEarned: Int,
    val message: String
)

package com.alnovia.data.model

/**
 * Creator info.
 */
data class Creator(
    val name: String,
    val avatar: String,
    val verified: Boolean = false
)

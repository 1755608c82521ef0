package com.alnovia.data.model

/**
 * Collection item data class.
 */
data class CollectionItem(
    val id: String,
    val productId: String,
    val name: String,
    val image: String,
    val status: ItemStatus,
    val value: String,
    val rarity: Rarity,
    val acquiredAt: Long = System.currentTimeMillis(),
    val listingPrice: Double? = null
)

/*
 * Bodies for the user's collection list and for changing one item's status; the list reply pairs
 * the items with counts of holding, listed and lent items.
 */
package com.alnovia.data.network.dto

/** value is a numeric string; acquiredAt is epoch milliseconds. */
data class CollectionItemDto(
    val id: String,
    val productId: String,
    val name: String,
    val image: String?,
    val status: String,
    val value: String,
    val rarity: String,
    val acquiredAt: Long,
    val listingPrice: Double?
)

data class CollectionResponseDto(
    val items: List<CollectionItemDto>,
    val stats: CollectionStatsDto
)

data class CollectionStatsDto(
    val holding: Int,
    val listed: Int,
    val lent: Int
)

data class UpdateCollectionStatusRequest(
    val status: String,
    val listingPrice: Double?
)

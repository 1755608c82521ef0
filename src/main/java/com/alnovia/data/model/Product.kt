/*
 * Catalog item with rarity, optional creator and supply counters, most of them defaulted.
 */
package com.alnovia.data.model

data class Product(
    val id: String,
    val name: String,
    val image: String,
    val price: Double,
    val rarity: Rarity,
    val category: String,
    val description: String,
    val attributes: List<ProductAttribute> = emptyList(),
    val creator: Creator? = null,
    val totalSupply: Int = 100,
    val remainingSupply: Int = 50,
    val soldCount: Int = 0,
)

/*
 * Product details and the bodies of the category and favorite calls.
 */
package com.alnovia.data.network.dto

/**
 * Every field from category onward is nullable, as are image and the creator's avatar and verified
 * flag, so readers must handle null.
 */
data class ProductDto(
    val id: String,
    val name: String,
    val image: String?,
    val price: Double,
    val rarity: String,
    val category: String?,
    val description: String?,
    val attributes: List<ProductAttributeDto>?,
    val creator: CreatorDto?,
    val totalSupply: Int?,
    val remainingSupply: Int?,
    val soldCount: Int?
)

/**
 * Has the same fields as the ProductAttribute model.
 */
data class ProductAttributeDto(
    val name: String,
    val value: String
)

data class CreatorDto(
    val name: String,
    val avatar: String?,
    val verified: Boolean?
)

data class CategoryDto(
    val name: String
)

data class AddFavoriteRequest(
    val productId: String
)

data class FavoriteDto(
    val productId: String
)

data class FavoriteCheckDto(
    val isFavorite: Boolean
)

/*
 * Builds the domain Product from a network product record and converts the nested attribute and
 * creator records with the helpers below. Missing optional fields get fixed defaults, so the
 * Product is fully filled in even when the server leaves them out.
 */
package com.alnovia.data.network.mapper

import com.alnovia.data.model.Creator
import com.alnovia.data.model.Product
import com.alnovia.data.model.ProductAttribute
import com.alnovia.data.model.Rarity
import com.alnovia.data.network.dto.CreatorDto
import com.alnovia.data.network.dto.ProductAttributeDto
import com.alnovia.data.network.dto.ProductDto

/**
 * 将 ProductDto 转换为 Product 领域模型
 */
fun ProductDto.toProduct(): Product {
    // A null attribute list becomes an empty list, but a null creator stays null. Each supply
    // default is applied on its own, so a response without supply data gives 100 total, 50
    // remaining and 0 sold.
    return Product(
        id = id,
        name = name,
        image = image ?: "",
        price = price,
        rarity = parseRarity(rarity),
        category = category ?: "",
        description = description ?: "",
        attributes = attributes?.map { it.toProductAttribute() } ?: emptyList(),
        creator = creator?.toCreator(),
        totalSupply = totalSupply ?: 100,
        remainingSupply = remainingSupply ?: 50,
        soldCount = soldCount ?: 0
    )
}

/**
 * 将 ProductAttributeDto 转换为 ProductAttribute 领域模型
 */
fun ProductAttributeDto.toProductAttribute(): ProductAttribute {
    return ProductAttribute(
        name = name,
        value = value
    )
}

/**
 * 将 CreatorDto 转换为 Creator 领域模型
 */
fun CreatorDto.toCreator(): Creator {
    // An absent verified flag is treated as false, so such creators show as unverified.
    return Creator(
        name = name,
        avatar = avatar ?: "",
        verified = verified ?: false
    )
}

/**
 * 将字符串解析为Rarity枚举
 */
private fun parseRarity(rarity: String): Rarity {
    // This uses the same case-insensitive mapping as the collection parser, and any unmatched
    // rarity becomes N.
    return when (rarity.uppercase()) {
        "SSR" -> Rarity.SSR
        "SR" -> Rarity.SR
        "R" -> Rarity.R
        "N" -> Rarity.N
        else -> Rarity.N
    }
}

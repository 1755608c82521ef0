/*
 * Converts a network collection-item record into the domain CollectionItem, copying most fields as
 * they are and replacing a missing image with an empty string. Status and rarity arrive as text
 * and are turned into enums by two private parsers, which match case-insensitively and fall back
 * to a default for unknown values instead of failing.
 */
package com.alnovia.data.network.mapper

import com.alnovia.data.model.CollectionItem
import com.alnovia.data.model.ItemStatus
import com.alnovia.data.model.Rarity
import com.alnovia.data.network.dto.CollectionItemDto

/**
 * 将CollectionItemDto转换为CollectionItem领域模型
 */
fun CollectionItemDto.toCollectionItem(): CollectionItem {
    return CollectionItem(
        id = id,
        productId = productId,
        name = name,
        image = image ?: "",
        status = status.parseItemStatus(),
        value = value,
        rarity = rarity.parseRarity(),
        acquiredAt = acquiredAt,
        listingPrice = listingPrice
    )
}

/**
 * 将字符串解析为ItemStatus枚举
 */
private fun String.parseItemStatus(): ItemStatus {
    // The text is upper-cased before matching, so "lent" and "Lent" both give LENT, and any
    // unrecognised value such as "sold" maps to HOLDING.
    return when (this.uppercase()) {
        "HOLDING" -> ItemStatus.HOLDING
        "LENT" -> ItemStatus.LENT
        "LISTED" -> ItemStatus.LISTED
        else -> ItemStatus.HOLDING
    }
}

/**
 * 将字符串解析为Rarity枚举
 */
private fun String.parseRarity(): Rarity {
    // For example, "sr" maps to SR and "UR" falls through to N.
    return when (this.uppercase()) {
        "SSR" -> Rarity.SSR
        "SR" -> Rarity.SR
        "R" -> Rarity.R
        "N" -> Rarity.N
        else -> Rarity.N
    }
}

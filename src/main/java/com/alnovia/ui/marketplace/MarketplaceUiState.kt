package com.alnovia.ui.marketplace

import com.alnovia.data.model.Product
import com.alnovia.data.model.Rarity

/**
 * "全部" as the category and a null rarity mean no filter.
 */
data class MarketplaceUiState(
    val products: List<Product> = emptyList(),
    val filteredProducts: List<Product> = emptyList(),
    val searchResults: List<Product> = emptyList(),
    val favoriteIds: Set<String> = emptySet(),
    val selectedCategory: String = "全部",
    val selectedRarity: Rarity? = null,
    val searchQuery: String = "",
    val avatar: String? = null,
    val unreadCount: Int = 0,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null
)

/*
 * Holds one snapshot of the collection screen: the full item list, a separate filtered list,
 * stats, the rarity, status and search filters, loading flags, the highlighted item and any error.
 */
package com.alnovia.ui.collection

import com.alnovia.data.model.CollectionItem
import com.alnovia.data.model.ItemStatus
import com.alnovia.data.model.Rarity
import com.alnovia.data.repository.CollectionStats

/**
 * Every field has a default, so CollectionUiState() is empty, idle and unfiltered, with no error.
 */
data class CollectionUiState(
    val items: List<CollectionItem> = emptyList(),
    val filteredItems: List<CollectionItem> = emptyList(),
    val stats: CollectionStats = CollectionStats(),
    val selectedRarity: Rarity? = null,
    val selectedStatus: ItemStatus? = null,
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val totalValue: Double = 0.0,
    val highlightedItemId: String? = null,
    val error: String? = null
)

package com.alnovia.ui.collection

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.alnovia.data.model.CollectionItem

/**
 * Grid cell for one collection item; clicking it selects the item.
 */
@Composable
private fun LazyGridItemScope.CollectionGridItem(
    index: Int,
    items: List<com.alnovia.data.model.CollectionItem>,
    uiState: State<CollectionUiState>,
    selectedItem: MutableState<com.alnovia.data.model.CollectionItem?>
) {
    val item = items[index]
    // Reads uiState on every recomposition, so the highlight follows changes to highlightedItemId.
    val isHighlighted = item.id == uiState.value.highlightedItemId
    // Keyed on item, so a reused cell rebuilds the lambda and never selects the item it showed
    // before.
    val onClick = remember(item) { { selectedItem.value = item } }
    CollectionCard(item = item, isHighlighted = isHighlighted, onClick = onClick)
}

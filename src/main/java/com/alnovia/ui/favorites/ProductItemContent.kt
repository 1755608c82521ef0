package com.alnovia.ui.favorites

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.alnovia.data.model.Product
import com.alnovia.ui.marketplace.MarketplaceViewModel

/** Grid cell content: shows the favorite product card at the given index. */
fun productItemContent(
    items: List<Product>,
    onItemClick: (String) -> Unit,
    viewModel: MarketplaceViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val product = items[index]
    val onClick = remember(onItemClick, product) { ItemClickAction(onItemClick, product) }
    val onUnfavorite = remember(viewModel, product) { FavoriteToggleAction(viewModel, product) }
    FavoriteProductCard(product, onClick, onUnfavorite)
}

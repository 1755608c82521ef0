package com.alnovia.ui.favorites

import com.alnovia.data.model.Product
import com.alnovia.ui.marketplace.MarketplaceViewModel

/** Toggles the favorite state of the given product. */
internal class FavoriteToggleAction(
    private val viewModel: MarketplaceViewModel,
    private val product: Product
) : () -> Unit {
    /**
     * Acts on the product captured at construction, even if the list changed since.
     */
    override fun invoke() {
        viewModel.toggleFavorite(product)
    }
}

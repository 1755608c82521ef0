package com.alnovia.ui.favorites

import com.alnovia.data.model.Product

/** Opens the given product. */
internal class ItemClickAction(
    private val onItemClick: (String) -> Unit,
    private val product: Product
) : () -> Unit {
    /**
     * Passes only the product id to the callback, never the Product.
     */
    override fun invoke() {
        onItemClick(product.id)
    }
}

/*
 * One-shot results of purchase and favorite actions. Success events carry the product name for the
 * message, and error events carry the text to show.
 */
package com.alnovia.ui.marketplace

/**
 * Outcomes that MainNavHost shows as toasts.
 */
sealed class MarketplaceEvent {
    data class PurchaseSuccess(val productName: String) : MarketplaceEvent()
    data class PurchaseError(val message: String) : MarketplaceEvent()
    data class AddedToFavorites(val productName: String) : MarketplaceEvent()
    data class RemovedFromFavorites(val productName: String) : MarketplaceEvent()
    data class FavoriteError(val message: String) : MarketplaceEvent()
}

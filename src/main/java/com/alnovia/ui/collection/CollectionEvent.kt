/*
 * Closed set of collection outcomes: item listed, item transferred, or an error carrying a
 * message.
 */
package com.alnovia.ui.collection

sealed class CollectionEvent {
    data class ItemListed(val itemName: String) : CollectionEvent()
    data class ItemTransferred(val itemName: String) : CollectionEvent()
    data class Error(val message: String) : CollectionEvent()
}

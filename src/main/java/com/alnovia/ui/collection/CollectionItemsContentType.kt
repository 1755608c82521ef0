package com.alnovia.ui.collection

import com.alnovia.data.model.CollectionItem

private class CollectionItemsContentType(private val contentType: (CollectionItem) -> Any?, private val items: List<CollectionItem>) : Function1<Int, Any?> {
    /**
     * Passes the item at the index to contentType, which may return null.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}

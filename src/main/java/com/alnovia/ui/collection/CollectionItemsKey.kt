package com.alnovia.ui.collection

import com.alnovia.data.model.CollectionItem

private class CollectionItemsKey(private val key: (CollectionItem) -> Any, private val items: List<CollectionItem>) : Function1<Int, Any> {
    /**
     * Turns a grid index into its item's key; the index must lie within items.
     */
    override fun invoke(p1: Int): Any = key(items[p1])
}

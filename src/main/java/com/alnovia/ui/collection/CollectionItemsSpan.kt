package com.alnovia.ui.collection

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.alnovia.data.model.CollectionItem

private class CollectionItemsSpan(private val span: LazyGridItemSpanScope.(CollectionItem) -> GridItemSpan, private val items: List<CollectionItem>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Adapts a per-item span lambda to the grid's index-based form by looking up the item first;
     * the index must be in range.
     */
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = span(p1, items[p2])
}

package com.alnovia.ui.favorites

/** Maps an index to the content type of the item at that position. */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * An index outside items throws from the list lookup before contentType runs.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

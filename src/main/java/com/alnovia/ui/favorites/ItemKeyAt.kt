package com.alnovia.ui.favorites

/** Maps an index to the key of the item at that position. */
class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * An index outside items throws; the key lambda receives the item, not the index.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}

package com.alnovia.ui.favorites

/** Default content type: every item maps to null. */
object NullItemLambda : (Any?) -> Nothing? {
    /**
     * Null for every item puts all items in one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}

package com.alnovia.ui.collection

/**
 * Default content type for grid items: always null.
 */
private object CollectionItemsNullKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every grid item shares one null content type.
     */
    override fun invoke(p1: Any?): Any? = null
}

package com.alnovia.ui.profile

class OrderScreenKtOrderScreenLambda33Lambda26Lambda25Lambda24InlinedItemsDefault3(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    // Maps an item index to the content type of that item
    override fun invoke(i: Int): Any? {
        // i must be a valid index into items, or get throws.
        return this.contentType.invoke(this.items.get(i))
    }
}

package com.alnovia.ui.profile

class OrderScreenKtOrderScreenLambda33Lambda26Lambda25Lambda24InlinedItemsDefault2(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    // Maps an item index to the key of that item
    override fun invoke(i: Int): Any? {
        // Throws IndexOutOfBoundsException when i is outside the range of items.
        return this.key.invoke(this.items.get(i))
    }
}

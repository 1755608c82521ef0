package com.alnovia.ui.profile

object OrderScreenKtOrderScreenLambda33Lambda26Lambda25Lambda24InlinedItemsDefault1 :
    Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, whatever its type or value.
     */
    override fun invoke(obj: Any?): Nothing? {
        return null
    }
}

/*
 * A question and its answer, tagged with a plain category string.
 */
package com.alnovia.ui.profile

data class FAQItem(
    val question: String,
    val answer: String,
    val category: String
)

package com.alnovia.data.model

/**
 * Product attribute.
 */
data class ProductAttribute(
    val name: String,
    val value: String
)

package com.alnovia.data.network

/**
 * One page of a list; page counts from 1.
 */
data class PaginatedResponse<T>(
    val items: List<T>,
    val page: Int,
    val hasMore: Boolean
)

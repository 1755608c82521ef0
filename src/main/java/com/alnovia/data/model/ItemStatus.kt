/*
 * Three owned-item states, each carrying a fixed Chinese display label.
 */
package com.alnovia.data.model

enum class ItemStatus(val displayName: String) {
    HOLDING("持有中"),
    LISTED("已挂单"),
    LENT("借出中")
}

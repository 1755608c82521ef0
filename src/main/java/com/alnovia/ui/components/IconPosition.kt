/*
 * Lists two icon placements, Start and End, in that order.
 */
package com.alnovia.ui.components

/**
 * 图标位置枚举
 */
enum class IconPosition {
    Start,
    End
}

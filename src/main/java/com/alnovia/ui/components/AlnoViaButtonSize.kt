/*
 * Defines three button sizes, declared in order Small, Medium, Large.
 */
package com.alnovia.ui.components

/**
 * 按钮尺寸枚举
 */
enum class AlnoViaButtonSize {
    Small,
    Medium,
    Large
}

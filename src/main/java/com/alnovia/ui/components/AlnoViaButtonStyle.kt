package com.alnovia.ui.components

/**
 * 按钮样式枚举
 */
enum class AlnoViaButtonStyle {
    /**
     * Adding an entry breaks exhaustive when-expressions over this enum lacking else.
     */
    Primary,    // 主要按钮
    Secondary,  // 次要按钮
    Outline,    // 边框按钮
    Ghost       // 幽灵按钮
}

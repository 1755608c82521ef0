/*
 * Rarity tiers, each pairing a display label with two theme colors for a gradient.
 */
package com.alnovia.data.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.alnovia.ui.theme.rarityN
import com.alnovia.ui.theme.raritySREnd
import com.alnovia.ui.theme.raritySRStart
import com.alnovia.ui.theme.raritySSREnd
import com.alnovia.ui.theme.raritySSRStart
import com.alnovia.ui.theme.rarityREnd
import com.alnovia.ui.theme.rarityRStart

enum class Rarity(val displayName: String, val gradientColors: List<Color>) {
    /**
     * Declared from highest to lowest tier, so the ordinal runs from 0 for SSR to 3 for N.
     */
    SSR("传说", listOf(raritySSRStart, raritySSREnd)),
    SR("超稀有", listOf(raritySRStart, raritySREnd)),
    R("稀有", listOf(rarityRStart, rarityREnd)),
    N("普通", listOf(rarityN, rarityN));

    /**
     * Spreads the colors left to right. N lists the same color twice, so its brush is flat.
     */
    fun toBrush(): Brush = Brush.horizontalGradient(gradientColors)
}

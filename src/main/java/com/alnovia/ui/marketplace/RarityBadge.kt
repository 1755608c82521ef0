/*
 * Renders a rarity as a small white label whose rounded background is painted with the rarity's
 * brush.
 */
package com.alnovia.ui.marketplace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alnovia.data.model.Rarity

/**
 * The rarity's name on its gradient.
 */
@Composable
fun RarityBadge(rarity: Rarity, modifier: Modifier = Modifier) {
    // Background comes before padding, so the brush also fills the 6 dp by 2 dp padding. The
    // caller's modifier is applied first, so it wraps the whole badge.
    Text(
        text = rarity.name,
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
        modifier = modifier
            .background(rarity.toBrush(), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

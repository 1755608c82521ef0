/*
 * Shows one tag string as small body text in the theme's secondary text color, with fixed padding
 * around it, for labeling search results.
 */
package com.alnovia.ui.marketplace

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.textSecondary

@Composable
internal fun SearchResultTagLabel(tag: String) {
    // The padding sits outside the text, so the label is 32dp wider (16dp per side) and 16dp
    // taller (8dp top and bottom) than its text.
    Text(
        text = tag,
        style = MaterialTheme.typography.bodySmall,
        color = textSecondary,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

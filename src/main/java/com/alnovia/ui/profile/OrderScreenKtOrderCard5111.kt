package com.alnovia.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Status badge label; text and colour are fixed at construction, so a changed status needs a new
 * instance.
 */
internal class OrderScreenKtOrderCard5111(
    private val statusText: String,
    private val statusColor: Color
) {
    @Composable
    operator fun invoke() {
        val text = this.statusText
        val color = this.statusColor
        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall,
            color = color,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

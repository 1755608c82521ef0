/*
 * Renders the VIP level as white text, leaving any background to the caller.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun VipLevelLabel(vipLevel: Int?) {
    // A null level shows as "Lv.1", so a missing level looks the same as level 1.
    Text("Lv.${vipLevel ?: 1}",
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall)
}

/*
 * Draws a small KYC status caption whose text and color come entirely from the caller, so it holds
 * no status logic.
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
fun KycStatusLabel(kycStatusText: String, kycStatusColor: Color) {
    // The caller cannot pass a modifier, so this padding is fixed.
    Text(kycStatusText,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = kycStatusColor,
        style = MaterialTheme.typography.labelSmall)
}

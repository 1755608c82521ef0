package com.alnovia.ui.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textTertiary

/**
 * index must equal this tab's position in the row, since equality with the selected value alone
 * decides the highlight colour.
 */
internal class OrderScreenKtOrderScreen41312(
    private val index: Int,
    private val title: String,
    private val selectedTabState: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // Tab title, highlighted when its tab is the selected one
        Text(
            text = this.title,
            style = MaterialTheme.typography.bodyMedium,
            color = if (OrderScreenKt.orderScreenLambda5(this.selectedTabState) == this.index) {
                pink500
            } else {
                textTertiary
            }
        )
    }
}

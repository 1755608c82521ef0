package com.alnovia.ui.profile

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.pink500

internal class OrderScreenKtOrderScreen412(
    private val selectedTabState: MutableIntState
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        val selectedTab: MutableIntState = this.selectedTabState
        // TabRow indicator
        if (OrderScreenKt.orderScreenLambda5(selectedTab) < tabPositions.size) {
            // The bounds check keeps tabPositions.get from throwing when the selected index is
            // past the last tab, e.g. index 3 with three tabs; then no indicator is drawn.
            TabRowDefaults.SecondaryIndicator(
                height = 3.dp,
                color = pink500, modifier = with(
                    TabRowDefaults
                ) { Modifier.tabIndicatorOffset(tabPositions.get(OrderScreenKt.orderScreenLambda5(selectedTab))) }
            )
        }
    }
}

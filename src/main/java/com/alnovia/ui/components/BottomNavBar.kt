/*
 * Draws the app's floating bottom navigation bar from the MainTab enum. Each entry becomes a
 * column with an icon and a label, tinted pink when it equals currentTab. The bar keeps no
 * selection state of its own. A tap only reports the tab through onTabSelected, and the caller
 * must pass that tab back as currentTab for the highlight to move.
 */
package com.alnovia.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnovia.navigation.MainTab
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textTertiary

/**
 * Floating bottom bar: one entry per MainTab; the current tab is pink.
 */
@Composable
fun BottomNavBar(
    currentTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // navigationBarsPadding is applied before the outer padding. The 24 dp and 16 dp margins are
    // therefore added on top of the system navigation bar inset, so the bar floats above it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        shape = AlnoViaShapes.bottomNavShape,
        color = backgroundCard,
        shadowElevation = 12.dp,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Iterating MainTab.entries keeps the bar's order equal to the enum's declaration
            // order. The when below is exhaustive with no else branch, so adding a tab fails to
            // compile until it gets an icon and a label.
            MainTab.entries.forEach { tab ->
                val (icon, label) = when (tab) {
                    MainTab.Home -> AlnoViaIcons.navHome to "首页"
                    MainTab.Collection -> AlnoViaIcons.navCollection to "收藏"
                    MainTab.Profile -> AlnoViaIcons.navProfile to "我的"
                }
                // Only the tab equal to currentTab is pink; if the caller passes a stale tab, the
                // highlight stays on it.
                val color = if (tab == currentTab) pink500 else textTertiary
                Column(
                    modifier = Modifier.pressScale { onTabSelected(tab) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = color)
                    Text(label, style = MaterialTheme.typography.labelSmall, color = color)
                }
            }
        }
    }
}

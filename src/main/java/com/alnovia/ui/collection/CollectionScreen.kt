/*
 * Renders the user's collection: a header with the total item count, a scrollable row of rarity
 * filter chips, and either a two-column grid of item cards or an empty-state prompt. Data comes in
 * from CollectionViewModel's uiState and events flows. Choices go back through selectRarity,
 * clearEvent and clearHighlight, and navigation leaves through onNavigate. Tapping a card stores
 * it in local selectedItem state, which overlays CollectionDetailSheet until it is dismissed. A
 * shared ToastState feeds the AlnoViaToast overlay with listing, transfer and error results, and a
 * highlighted item id scrolls the grid to that card and outlines it until the highlight is
 * cleared.
 */
package com.alnovia.ui.collection

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alnovia.data.model.CollectionItem
import com.alnovia.data.model.ItemStatus
import com.alnovia.data.model.Rarity
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.marketplace.RarityBadge
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.blue500
import com.alnovia.ui.theme.pink400
import com.alnovia.ui.theme.pink50
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.warningAmber
import kotlinx.coroutines.delay

// ── 我的藏品列表 ──────────────────────────────────────────

@Composable
fun CollectionScreen(
    viewModel: CollectionViewModel,
    onNavigate: (String) -> Unit,
) {
    // Both flows are collected as Compose state, so each new uiState or event recomposes the
    // screen and can re-key the effects below.
    val uiState by viewModel.uiState.collectAsState()
    val events by viewModel.events.collectAsState()
    // Held only in this composable and not in the view model, so the open sheet is lost when this
    // composable leaves composition; null means no sheet is shown.
    var selectedItem by remember { mutableStateOf<CollectionItem?>(null) }
    // One remembered ToastState is shared by the event effect and the AlnoViaToast overlay, so
    // toasts shown here appear in that overlay.
    val toastState = remember { ToastState() }
    val gridState = rememberLazyGridState()
    val context = LocalContext.current

    // Handle events
    LaunchedEffect(events) {
        // The effect restarts whenever events changes. Each non-null event shows one toast and
        // then calls clearEvent, and the null branch does nothing, so the re-run caused by
        // clearing is harmless.
        when (val event = events) {
            is CollectionEvent.ItemListed -> {
                toastState.showSuccess("挂单成功", "${event.itemName} 已挂单出售")
                viewModel.clearEvent()
            }
            is CollectionEvent.ItemTransferred -> {
                toastState.showSuccess("转赠成功", "${event.itemName} 已转赠")
                viewModel.clearEvent()
            }
            is CollectionEvent.Error -> {
                toastState.showError(event.message)
                viewModel.clearEvent()
            }
            null -> {}
        }
    }

    // Scroll to highlighted item
    LaunchedEffect(uiState.highlightedItemId) {
        // Keyed on the highlighted id only, so changing the rarity filter while the same id stays
        // set does not scroll again.
        val highlightId = uiState.highlightedItemId
        if (highlightId != null) {
            // The index is looked up in filteredItems, the same list the grid shows, so it matches
            // the grid position. If the item is filtered out, indexOfFirst returns -1 and nothing
            // scrolls.
            val index = uiState.filteredItems.indexOfFirst { it.id == highlightId }
            // The highlight is cleared only when the item was found, after the scroll animation
            // finishes and a further 1500 ms pass. Otherwise the id stays in uiState.
            if (index >= 0) {
                gridState.animateScrollToItem(index)
                delay(1500)
                viewModel.clearHighlight()
            }
        }
    }

    // The Box stacks the main column, the detail sheet and the toast in drawing order, so the
    // toast is drawn above an open sheet.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(backgroundPrimary)) {
            // Counts all items rather than the filtered ones, so the header total does not change
            // with the rarity filter.
            CollectionHeader(itemCount = uiState.items.size)
            FilterTabs(
                selectedRarity = uiState.selectedRarity,
                onRaritySelected = { viewModel.selectRarity(it) },
                totalItems = uiState.items,
            )

            // The list is empty both when the collection is empty and when the chosen rarity has
            // no items, so the browse prompt appears in either case.
            if (uiState.filteredItems.isEmpty()) {
                EmptyState(
                    onBrowse = { onNavigate("home") },
                )
            } else {
                // The grid shares gridState with the highlight effect, which is how
                // animateScrollToItem moves this grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    state = gridState,
                    contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 120.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keying by id keeps each card's identity when the filtered list changes. Ids
                    // must be unique, because duplicate keys make the lazy grid throw.
                    items(
                        items = uiState.filteredItems,
                        key = { it.id },
                    ) { item ->
                        CollectionCard(
                            item = item,
                            isHighlighted = item.id == uiState.highlightedItemId,
                            onClick = { selectedItem = item },
                        )
                    }
                }
            }
        }

        // Detail sheet overlay
        selectedItem?.let { item ->
            CollectionDetailSheet(
                item = item,
                onDismiss = { selectedItem = null },
                onShare = {
                    // Shared as the invite page shares its text: a plain-text ACTION_SEND chooser.
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The text embeds the item name and the Rarity enum constant's name.
                        putExtra(Intent.EXTRA_TEXT, "我在 AlnoVia 收藏了「${item.name}」（${item.rarity.name}），快来看看吧！")
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(intent, "分享藏品"))
                },
            )
        }

        // Toast overlay
        AlnoViaToast(state = toastState)
    }
}

@Composable
private fun CollectionHeader(itemCount: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        Text(
            text = "我的藏品",
            style = MaterialTheme.typography.headlineMedium,
            color = textPrimary,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = "共 $itemCount 件",
            style = MaterialTheme.typography.bodyMedium,
            color = textTertiary,
        )
    }
}

@Composable
private fun FilterTabs(
    selectedRarity: Rarity?,
    onRaritySelected: (Rarity?) -> Unit,
    totalItems: List<CollectionItem>,
) {
    // Counts are recomputed only when the list instance changes. For rarities [A, A, B] this gives
    // {A=2, B=1}, and any rarity missing from the map shows 0 below.
    val rarityCounts = remember(totalItems) {
        totalItems.groupingBy { it.rarity }.eachCount()
    }

    // The All chip is tab 0, so each rarity sits one past its position in Rarity.entries: the
    // entry at index 1 is tab 2. The indicator and divider are empty, so selection shows only
    // through chip colors.
    ScrollableTabRow(
        selectedTabIndex = if (selectedRarity == null) 0 else Rarity.entries.indexOf(selectedRarity) + 1,
        containerColor = Color.Transparent,
        contentColor = pink500,
        edgePadding = 24.dp,
        indicator = {},
        divider = {},
    ) {
        // Uses the whole list size, which equals the sum of all per-rarity counts.
        FilterChip(selected = selectedRarity == null, label = "全部", count = totalItems.size, onClick = { onRaritySelected(null) })
        Rarity.entries.forEach { rarity ->
            FilterChip(
                selected = selectedRarity == rarity,
                label = rarity.name,
                count = rarityCounts[rarity] ?: 0,
                gradientColors = rarity.gradientColors,
                onClick = { onRaritySelected(rarity) },
            )
        }
    }
}

@Composable
private fun FilterChip(
    selected: Boolean,
    label: String,
    count: Int,
    gradientColors: List<Color>? = null,
    onClick: () -> Unit,
) {
    // A selected chip takes the first of its gradient colors, or pink500 for the All chip, which
    // passes none. Unselected chips use textSecondary.
    val chipColor = if (selected) (gradientColors?.first() ?: pink500) else textSecondary
    // The selected background is that same color at 15% alpha.
    val bgColor = if (selected) (gradientColors?.first() ?: pink500).copy(alpha = 0.15f) else backgroundCard
    // Only unselected chips get an outline, so selected chips stand out by fill alone.
    val border = if (selected) null else BorderStroke(1.dp, slate100)

    // RoundedCornerShape(50) rounds the corners by 50 percent, giving a pill shape. The end
    // padding spaces the chips apart inside the tab row.
    Surface(
        modifier = Modifier
            .padding(end = 8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(50),
        color = bgColor,
        border = border,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(label, style = MaterialTheme.typography.bodySmall, color = chipColor)
            // The count matches the label color only when selected, and is dimmed otherwise.
            Text("$count", style = MaterialTheme.typography.labelSmall, color = if (selected) chipColor else textTertiary)
        }
    }
}

@Composable
private fun CollectionCard(
    item: CollectionItem,
    isHighlighted: Boolean = false,
    onClick: () -> Unit,
) {
    val cardShape = AlnoViaShapes.smallShape
    // A highlighted card gets a 2dp pink500 border in the card's own shape and a shadow of 8dp
    // instead of 4dp. The border is applied before clickable.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isHighlighted) Modifier.border(
                    2.dp,
                    pink500,
                    cardShape,
                )
                else Modifier
            )
            .clickable(onClick = onClick),
        shape = cardShape,
        color = backgroundCard,
        shadowElevation = if (isHighlighted) 8.dp else 4.dp,
    ) {
        Column {
            // aspectRatio(1f) makes the image area square, with its height equal to the card
            // width.
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
                // Only the top corners are clipped, so the image meets the info area with a
                // straight edge. Crop fills the square and trims any overflow.
                AsyncImage(
                    model = item.image,
                    contentDescription = item.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
                    contentScale = ContentScale.Crop,
                )
                // Status badge
                StatusBadge(
                    status = item.status,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                )
            }
            // Info
            Column(modifier = Modifier.padding(12.dp)) {
                // The title is limited to one ellipsized line, so long names do not grow the info
                // block.
                Text(item.name, style = MaterialTheme.typography.titleSmall, color = textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("${item.value} 积分", style = MaterialTheme.typography.bodySmall, color = textTertiary)
                    RarityBadge(rarity = item.rarity)
                }
            }
        }
    }
}

@Composable
private fun StatusBadge(status: ItemStatus, modifier: Modifier = Modifier) {
    // The when has a branch for each ItemStatus and no else, so adding a status stops this from
    // compiling until that status gets colors and a label.
    val (bgColor, textColor, text) = when (status) {
        ItemStatus.HOLDING -> Triple(successGreen.copy(alpha = 0.9f), Color.White, "持有中")
        ItemStatus.LISTED -> Triple(warningAmber.copy(alpha = 0.9f), Color.White, "已挂单")
        ItemStatus.LENT -> Triple(blue500.copy(alpha = 0.9f), Color.White, "借出中")
    }
    Surface(modifier = modifier, shape = RoundedCornerShape(6.dp), color = bgColor) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall,
            color = textColor,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        )
    }
}

@Composable
private fun EmptyState(onBrowse: () -> Unit) {
    // The 48dp padding and centering place the prompt in the middle of the space left below the
    // filter tabs.
    Box(modifier = Modifier.fillMaxSize().padding(48.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.size(80.dp).background(pink50, RoundedCornerShape(50)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(AlnoViaIcons.navCollection),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = pink400,
                )
            }
            Spacer(Modifier.height(24.dp))
            Text("暂无藏品", style = MaterialTheme.typography.titleMedium, color = textSecondary)
            Spacer(Modifier.height(8.dp))
            Text("去市场探索心仪的藏品吧", style = MaterialTheme.typography.bodyMedium, color = textTertiary)
            Spacer(Modifier.height(24.dp))
            // Calls onBrowse, which CollectionScreen wires to onNavigate("home").
            OutlinedButton(
                onClick = onBrowse,
                border = BorderStroke(1.dp, pink500),
                shape = AlnoViaShapes.buttonShape,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = pink500),
            ) {
                Text("去逛逛")
            }
        }
    }
}

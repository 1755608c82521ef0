/*
 * Builds the home page as one LazyVerticalGrid inside a pull-to-refresh box. The header, search
 * field and filter chips are full-width grid items, followed by product cards two per row. The
 * search text lives in local state and reaches MarketplaceViewModel through a debounced effect;
 * everything else drawn comes from uiState. With a non-blank query the grid shows searchResults.
 * Otherwise it shows category and rarity chips above filteredProducts, and chip taps go back
 * through selectCategory and selectRarity. Product and navigation taps leave through the callbacks
 * as ids and route strings.
 */
package com.alnovia.ui.marketplace

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.alnovia.data.model.Product
import com.alnovia.data.model.Rarity
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.pink100
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import kotlinx.coroutines.delay

/**
 * 首页：商品列表、分类与稀有度筛选、搜索。
 */
@Composable
fun MarketplaceScreen(
    onProductClick: (String) -> Unit,
    onNavigate: (String) -> Unit,
    viewModel: MarketplaceViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // The search text is seeded from uiState.searchQuery only when this remember first runs. Later
    // changes to uiState.searchQuery do not overwrite what the user types. Because it uses
    // remember, not rememberSaveable, it resets to uiState.searchQuery whenever the composable
    // leaves and re-enters composition.
    val searchQuery = remember { mutableStateOf(uiState.searchQuery) }

    // Runs each time the page is shown again, so the bell follows notifications read elsewhere.
    LaunchedEffect(Unit) { viewModel.fetchUnreadCount() }
    // Restarted on every change of the query, so only the last one typed within 300 ms is sent.
    LaunchedEffect(searchQuery.value) {
        // A blank query, including one of only spaces, clears at once with no delay, so deleting
        // the text restores the normal listing immediately.
        if (searchQuery.value.isBlank()) {
            viewModel.clearSearch()
        } else {
            // For example, keystrokes at 0 ms and 100 ms lead to a single search call at about 400
            // ms, carrying the full text.
            delay(300)
            viewModel.search(searchQuery.value)
        }
    }

    // The spinner stays visible as long as uiState.isRefreshing is true. Pulling only calls
    // refresh, so the flag has to change in the state for the spinner to stop.
    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = { viewModel.refresh() },
        modifier = Modifier.fillMaxSize().background(backgroundPrimary),
    ) {
        // The 120 dp bottom padding lets the last cards scroll well above the bottom edge. There
        // is no top padding because the header row applies statusBarsPadding itself.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp, bottom = 120.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            fullWidth {
                Row(
                    modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AsyncImage(
                        model = uiState.avatar,
                        contentDescription = "头像",
                        modifier = Modifier.size(44.dp).clip(CircleShape).background(pink100)
                            .clickable { onNavigate("profile") },
                        contentScale = ContentScale.Crop,
                    )
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text("AlnoVia", style = MaterialTheme.typography.titleLarge, color = textPrimary)
                        Text("发现心仪的藏品", style = MaterialTheme.typography.bodySmall, color = textTertiary)
                    }
                    Box {
                        IconButton(onClick = { onNavigate("activity") }) {
                            Icon(painterResource(AlnoViaIcons.navNotification), contentDescription = "通知", tint = textPrimary)
                        }
                        // The badge is drawn only for a positive count and shows the raw number,
                        // so a count of 0 or below shows no badge.
                        if (uiState.unreadCount > 0) {
                            Text(
                                "${uiState.unreadCount}",
                                color = Color.White,
                                style = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.align(Alignment.TopEnd).background(pink500, CircleShape)
                                    .padding(horizontal = 6.dp),
                            )
                        }
                    }
                }
            }
            fullWidth {
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("搜索藏品", color = textTertiary) },
                    leadingIcon = { Icon(painterResource(AlnoViaIcons.search), contentDescription = null, tint = textTertiary) },
                    trailingIcon = { ClearSearchButton(searchQuery) },
                    singleLine = true,
                    shape = AlnoViaShapes.inputShape,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundCard,
                        unfocusedContainerColor = backgroundCard,
                        focusedBorderColor = pink500,
                        unfocusedBorderColor = slate100,
                    ),
                )
            }
            // This check reads the local text, not uiState, so the results section appears on the
            // first keystroke while the debounce is still pending. Until the new search lands, it
            // lists whatever searchResults the state still holds.
            if (searchQuery.value.isNotBlank()) {
                fullWidth {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SearchTagLabel("“${searchQuery.value}”")
                        SearchResultTagLabel("${uiState.searchResults.size} 件结果")
                    }
                }
                // The not-found hint does not wait for any loading flag. If searchResults is empty
                // during the 300 ms delay, a new query briefly shows the hint with 0 results.
                if (uiState.searchResults.isEmpty()) fullWidth { EmptyHint("未找到相关藏品") }
                items(uiState.searchResults, key = { it.id }) { product ->
                    ProductCard(product) { onProductClick(product.id) }
                }
            } else {
                fullWidth {
                    // The category list starts with the all option, followed by each non-empty
                    // category once, in first-seen order. For example, product categories [B, A,
                    // B, ""] give [全部, B, A].
                    val categories = listOf("全部") + uiState.products.map { it.category }.filter { it.isNotEmpty() }.distinct()
                    // ChipRow reports only an index, which is looked up in the same categories
                    // list built in this composition, so the index always matches a label. A
                    // selectedCategory missing from the list leaves no chip highlighted.
                    ChipRow(categories.map { it to (it == uiState.selectedCategory) }) { viewModel.selectCategory(categories[it]) }
                }
                fullWidth {
                    // null stands for no rarity filter and sits at index 0, so chip index i maps
                    // to rarities[i]. The remaining chips follow Rarity's declaration order and
                    // show the enum name as their label.
                    val rarities = listOf(null) + Rarity.entries
                    ChipRow(rarities.map { (it?.name ?: "全部") to (it == uiState.selectedRarity) }) { viewModel.selectRarity(rarities[it]) }
                }
                fullWidth {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("精选藏品", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, color = textPrimary)
                        Text(
                            "查看全部",
                            modifier = Modifier.clickable { onNavigate("all_products") },
                            style = MaterialTheme.typography.bodySmall,
                            color = pink500,
                        )
                    }
                }
                // While isLoading is true no hint is shown. Once loading ends with an empty list,
                // the hint shows uiState.error when it is set and the default empty text
                // otherwise.
                if (uiState.filteredProducts.isEmpty() && !uiState.isLoading) {
                    fullWidth { EmptyHint(uiState.error ?: "暂无藏品") }
                }
                items(uiState.filteredProducts, key = { it.id }) { product ->
                    ProductCard(product) { onProductClick(product.id) }
                }
            }
        }
    }
}

/**
 * Wraps content in a grid item that spans maxLineSpan, which is both columns here, so header rows
 * run full-width among the two-column product cards. These items have no key, so the grid
 * identifies them by position.
 */
private fun LazyGridScope.fullWidth(content: @Composable () -> Unit) {
    item(span = { GridItemSpan(maxLineSpan) }) { content() }
}

/**
 * Draws a horizontally scrolling row of pill chips from (label, selected) pairs. A tap reports the
 * chip's position rather than its label, so callers must index into the same list they passed in.
 */
@Composable
private fun ChipRow(chips: List<Pair<String, Boolean>>, onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        chips.forEachIndexed { index, (label, selected) ->
            Surface(
                modifier = Modifier.clickable { onSelect(index) },
                shape = RoundedCornerShape(50),
                color = if (selected) pink500 else backgroundCard,
                border = if (selected) null else BorderStroke(1.dp, slate100),
            ) {
                Text(
                    label,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (selected) Color.White else textSecondary,
                )
            }
        }
    }
}

/**
 * Centered full-width message with 48 dp of space above and below. It is internal, so other files
 * in the module can call it.
 */
@Composable
internal fun EmptyHint(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = textTertiary,
        textAlign = TextAlign.Center,
    )
}

/**
 * One product in a two-column grid.
 */
@Composable
fun ProductCard(product: Product, onClick: () -> Unit) {
    // The card fills its cell's width, and the image below uses aspectRatio 1f. Every picture is
    // therefore square, and cards in one row share the same image height.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = AlnoViaShapes.smallShape,
        color = backgroundCard,
        shadowElevation = 4.dp,
    ) {
        Column {
            AsyncImage(
                model = product.image,
                contentDescription = product.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(pink100),
                contentScale = ContentScale.Crop,
            )
            Column(Modifier.padding(12.dp)) {
                Text(product.name, style = MaterialTheme.typography.titleSmall, color = textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // toInt truncates toward zero rather than rounding, so a price of 99.9 shows
                    // as 99.
                    Text("${product.price.toInt()} 积分", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall, color = pink500)
                    RarityBadge(product.rarity)
                }
            }
        }
    }
}

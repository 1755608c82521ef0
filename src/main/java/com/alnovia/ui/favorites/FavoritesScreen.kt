/*
 * Shows the wishlist as a two-column grid of the products whose id is in favoriteIds, read from
 * the MarketplaceViewModel state passed in. The list is filtered from uiState.products, so a
 * favorite id whose product is not loaded shows no card. If no loaded product matches, the empty
 * state appears even when favoriteIds is not empty. Removing a card calls toggleFavorite, and the
 * card goes away only once the collected state no longer lists its id. The empty state's button
 * asks the caller to navigate to the "home" route.
 */
package com.alnovia.ui.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnovia.data.model.Product
import com.alnovia.ui.marketplace.MarketplaceViewModel
import com.alnovia.ui.marketplace.ProductCard
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textTertiary

/**
 * 心愿单：favoriteIds 中已加载的商品。
 */
@Composable
fun FavoritesScreen(
    viewModel: MarketplaceViewModel,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onProductClick: (String) -> Unit,
) {
    // collectAsState recomposes the screen on every new uiState, so the filter below reruns and
    // the grid follows any change to products or favoriteIds.
    val uiState by viewModel.uiState.collectAsState()
    // The result keeps the order of uiState.products, not the order in which products were
    // favorited. For example, products [A, B, C] with favoriteIds {C, A} give [A, C].
    val items = uiState.products.filter { it.id in uiState.favoriteIds }

    Column(Modifier.fillMaxSize().background(backgroundPrimary)) {
        TopAppBar(
            title = { Text("我的心愿单", color = textPrimary) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // 返回图标
                    Icon(
                        painter = painterResource(id = AlnoViaIcons.arrowBack),
                        contentDescription = "返回",
                        tint = textPrimary
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary),
        )
        if (items.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("心愿单还是空的", style = MaterialTheme.typography.bodyMedium, color = textTertiary)
                Spacer(Modifier.height(24.dp))
                // The route string "home" is handed to onNavigate unchanged, and the caller
                // decides where it leads.
                Button(
                    onClick = { onNavigate("home") },
                    shape = AlnoViaShapes.buttonShape,
                    colors = ButtonDefaults.buttonColors(containerColor = pink500),
                ) {
                    // 按钮内容 - 文字 + 图标
                    Text(
                        text = "去逛逛",
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(id = AlnoViaIcons.shoppingBag),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        } else {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by product id lets the grid keep each card's identity when an earlier
                // card is removed. Lazy grid keys must be unique, so duplicate ids in products
                // would make the grid throw.
                items(items, key = { it.id }) { product ->
                    FavoriteProductCard(product, { onProductClick(product.id) }, { viewModel.toggleFavorite(product) })
                }
            }
        }
    }
}

/**
 * Overlays a remove button on the shared ProductCard. Box stacks its children in order, so the
 * IconButton drawn second sits over the card's top-end corner and takes taps there instead of the
 * card's onClick.
 */
@Composable
fun FavoriteProductCard(product: Product, onClick: () -> Unit, onRemove: () -> Unit) {
    Box {
        ProductCard(product, onClick)
        IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.TopEnd)) {
            // 删除图标
            Icon(
                painter = painterResource(id = AlnoViaIcons.close),
                contentDescription = "移除收藏",
                modifier = Modifier.size(16.dp),
                tint = textTertiary
            )
        }
    }
}

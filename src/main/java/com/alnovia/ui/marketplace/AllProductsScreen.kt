/*
 * Lists every product in uiState.products as a two-column grid under a top bar with a back button.
 * It ignores the category, rarity and search that the home page applies. By default the view model
 * comes from hiltViewModel(), so it belongs to the current ViewModelStoreOwner unless the caller
 * passes one in.
 */
package com.alnovia.ui.marketplace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.textPrimary

/**
 * Every loaded product, without the home page's filters.
 */
@Composable
fun AllProductsScreen(
    onBack: () -> Unit,
    onProductClick: (String) -> Unit,
    viewModel: MarketplaceViewModel = hiltViewModel(),
) {
    // There is no loading or empty state. An empty products list draws only the top bar above a
    // blank grid.
    val uiState by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().background(backgroundPrimary)) {
        TopAppBar(
            title = { Text("全部藏品", color = textPrimary) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(painterResource(AlnoViaIcons.arrowBack), contentDescription = "返回", tint = textPrimary)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary),
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cards are keyed by product id, so ids must be unique within products or the grid
            // throws. A tap reports only the id to onProductClick.
            items(uiState.products, key = { it.id }) { product ->
                ProductCard(product) { onProductClick(product.id) }
            }
        }
    }
}

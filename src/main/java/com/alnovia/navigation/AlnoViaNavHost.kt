/*
 * Hosts the signed-in navigation graph and draws a product detail sheet and a toast layer above
 * it. One MarketplaceViewModel serves the main screen, the detail sheet and the event listener. A
 * product click sets selectedProduct, either from the view model's local copy or from a fetch
 * callback. A non-null selection shows the sheet, and dismissing it clears the selection.
 * Marketplace events become toasts and are then cleared in the view model.
 */
package com.alnovia.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alnovia.data.model.Product
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.marketplace.MarketplaceEvent
import com.alnovia.ui.marketplace.MarketplaceViewModel
import com.alnovia.ui.marketplace.ProductDetailSheet

@Composable
fun MainNavHost(onLogout: () -> Unit) {
    val navController = rememberNavController()

    // 共享的主页ViewModel（用于处理商品详情全局状态）
    var selectedProduct: Product? by remember { mutableStateOf(null) }
    val viewModel: MarketplaceViewModel = hiltViewModel()
    // Remembered so queued toasts survive recomposition; AlnoViaToast at the end renders this
    // state above everything else.
    val toastState = remember { ToastState() }
    // Starts as null, so no toast is shown on the first composition.
    val event by viewModel.events.collectAsState(initial = null)
    // 监听事件
    LaunchedEffect(event) {
        // The effect restarts whenever event changes, and a null event does nothing.
        event?.let { e ->
            when(e) {
                is MarketplaceEvent.PurchaseSuccess -> toastState.showSuccess("购买成功","恭喜获得 ${e.productName}")
                is MarketplaceEvent.PurchaseError -> toastState.showError(e.message)
                is MarketplaceEvent.AddedToFavorites -> toastState.showSuccess("已收藏","${e.productName} 已添加到心愿单")
                is MarketplaceEvent.RemovedFromFavorites -> toastState.showInfo("已取消收藏","${e.productName} 已从心愿单移除")
                is MarketplaceEvent.FavoriteError -> toastState.showError(e.message)
            }
            // Runs after every handled event, once the matching toast has been requested.
            viewModel.clearEvent()
        }
    }
    // Forward navigation fades the new screen in while it slides from 30 px to the right. The old
    // screen exits 30 px to the left, and both take 200 ms.
    val enterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        fadeIn(animationSpec  = tween(200),initialAlpha = 0f) +
                slideInHorizontally(animationSpec = tween(200),initialOffsetX = { 30  })
    }
    val exitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        fadeOut(animationSpec = tween(200),targetAlpha = 0f) +
                slideOutHorizontally(animationSpec = tween(200),targetOffsetX = { -30 })
    }
    // Pop transitions mirror the forward ones, entering from -30 px and exiting to +30 px, so
    // going back moves the other way.
    val popEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        fadeIn(animationSpec  = tween(200),initialAlpha = 0f) +
                slideInHorizontally(animationSpec = tween(200),initialOffsetX = { -30  })
    }
    val popExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        fadeOut(animationSpec = tween(200),targetAlpha = 0f) +
                slideOutHorizontally(animationSpec = tween(200),targetOffsetX = { 30 })
    }

    // The four transition lambdas are passed as the defaults for every destination in this graph.
    NavHost(navController = navController, startDestination = NavRoutes.Main.route, enterTransition = enterTransition, exitTransition = exitTransition, popEnterTransition = popEnterTransition, popExitTransition = popExitTransition) {
        composable(route = NavRoutes.Main.route) {
            // 主界面
            MainScreen(navController = navController, onProductClick = { productId ->
                // 处理商品点击（显示商品详情，本地没有时先加载）
                val product = viewModel.getProductById(productId)
                if(product!=null) {
                    selectedProduct = product
                } else {
                    // Used only when the product is missing locally; the sheet appears once the
                    // callback delivers the fetched product.
                    viewModel.fetchAndSelectProduct(productId) { fetchedProduct ->
                        selectedProduct = fetchedProduct
                    }
                }
            }, onLogout = onLogout, marketplaceViewModel = viewModel)
        }
    }
    // Declared after NavHost so the sheet draws over the current screen. uiState is collected only
    // while a product is selected.
    selectedProduct?.let { product ->
        val uiState by viewModel.uiState.collectAsState()
        // Comes from the shared favoriteIds, so toggleFavorite refreshes the heart without
        // changing selectedProduct.
        val isFavorite = uiState.favoriteIds.contains(product.id)
        ProductDetailSheet(product = product, onDismiss = { selectedProduct = null}, onConfirmPurchase = { onSuccess,onError ->
            viewModel.purchaseProductWithCallback(product,onSuccess,onError)
        }, isFavorite = isFavorite, onFavoriteClick = { viewModel.toggleFavorite(product)}, fetchHistory = { viewModel.fetchProductHistory(it) })
    }
    // 显示 Toast
    AlnoViaToast(state = toastState)

}

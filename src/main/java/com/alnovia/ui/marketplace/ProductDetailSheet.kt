/*
 * Shows one product as a bottom sheet over a dimmed backdrop. Details, purchase history and a
 * favorite toggle sit in a scrolling area, with ProductDetailBottomContent pinned below. The sheet
 * holds three state objects keyed by product.id (error text, purchasing flag and unboxing flag)
 * and passes them, with onConfirmPurchase, to ProductDetailBottomContent. When showUnboxing turns
 * true, the whole sheet becomes a reward view until the user confirms. Dismissal and favorites go
 * out through callbacks, and history comes from the suspend fetchHistory lambda.
 */
package com.alnovia.ui.marketplace

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alnovia.data.model.Order
import com.alnovia.data.model.Product
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.pink100
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 商品详情：价格、库存、属性、购买记录、收藏与购买。
 */
@Composable
fun ProductDetailSheet(
    product: Product,
    onDismiss: () -> Unit,
    onConfirmPurchase: (() -> Unit, (String) -> Unit) -> Unit,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    fetchHistory: suspend (String) -> List<Order>,
) {
    // Keying these remembers by product.id resets the error, the purchasing flag, the unboxing
    // view and the history whenever the sheet is reused for another product. State from one
    // product therefore never shows on the next.
    val purchaseError = remember(product.id) { mutableStateOf<String?>(null) }
    val isPurchasing = remember(product.id) { mutableStateOf(false) }
    val showUnboxing = remember(product.id) { mutableStateOf(false) }
    // History starts empty, so the no-records text shows until the first fetch returns. The effect
    // below keys on showUnboxing, so history is fetched again both when the reward view opens and
    // when it closes.
    var history by remember(product.id) { mutableStateOf<List<Order>>(emptyList()) }
    // Reloaded after a purchase, which opens the unboxing view.
    LaunchedEffect(product.id, showUnboxing.value) { history = fetchHistory(product.id) }
    // The formatter is remembered, so it is built once rather than on every recomposition. It uses
    // the device's default locale and time zone, and Date reads createdAt as epoch milliseconds.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    // While the sheet is composed, the system back gesture calls onDismiss, so back closes the
    // sheet instead of leaving the screen.
    BackHandler(onBack = onDismiss)
    // Tapping anywhere on the dimmed backdrop dismisses the sheet. indication = null suppresses
    // the ripple that would otherwise flash across the whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { onDismiss() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The empty clickable on the Surface consumes taps inside the sheet, so they never reach
        // the backdrop's dismiss handler. The sheet takes 85% of the height, for example 680 dp of
        // an 800 dp screen.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.85f)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { },
            shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
            color = backgroundCard,
        ) {
            // The reward view replaces the sheet's content. return@Surface ends the lambda so the
            // details below are not composed alongside it.
            if (showUnboxing.value) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("恭喜获得", style = MaterialTheme.typography.titleMedium, color = textSecondary)
                    Spacer(Modifier.height(16.dp))
                    AsyncImage(model = product.image, contentDescription = null, modifier = Modifier.size(160.dp).background(pink100))
                    Spacer(Modifier.height(16.dp))
                    Text(product.name, style = MaterialTheme.typography.headlineSmall, color = textPrimary)
                    RarityBadge(product.rarity)
                    Spacer(Modifier.height(24.dp))
                    // Closing sets showUnboxing to false, which brings back the details and also
                    // restarts the history effect.
                    Button(onClick = { showUnboxing.value = false }, colors = ButtonDefaults.buttonColors(containerColor = pink500)) {
                        Text("收下")
                    }
                }
                return@Surface
            }
            Column {
                // weight(1f) gives the scrolling details all the height left after the bottom
                // content is measured. The purchase controls therefore stay pinned at the bottom
                // while the details scroll.
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(24.dp)) {
                    AsyncImage(
                        model = product.image,
                        contentDescription = product.name,
                        modifier = Modifier.fillMaxWidth().height(200.dp).background(pink100),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.height(16.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(product.name, style = MaterialTheme.typography.headlineSmall, color = textPrimary)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                RarityBadge(product.rarity)
                                Text(product.category, style = MaterialTheme.typography.bodySmall, color = textTertiary)
                            }
                        }
                        IconButton(onClick = onFavoriteClick) {
                            Icon(
                                painterResource(if (isFavorite) AlnoViaIcons.favoriteSelected else AlnoViaIcons.favorite),
                                contentDescription = if (isFavorite) "取消收藏" else "收藏",
                                tint = if (isFavorite) pink500 else textTertiary,
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // toInt truncates, so a price of 12.7 shows as 12 points.
                    Text("${product.price.toInt()} 积分", style = MaterialTheme.typography.titleLarge, color = pink500)
                    Text(
                        "剩余 ${product.remainingSupply}/${product.totalSupply} · 已售 ${product.soldCount}",
                        style = MaterialTheme.typography.bodySmall,
                        color = textSecondary,
                    )
                    // The creator line is left out when creator is null. A verified creator gets a
                    // check mark appended to the name.
                    product.creator?.let { creator ->
                        Text(
                            "创作者：${creator.name}" + if (creator.verified) " ✓" else "",
                            style = MaterialTheme.typography.bodySmall,
                            color = textSecondary,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    Text(product.description, style = MaterialTheme.typography.bodyMedium, color = textSecondary)
                    product.attributes.forEach { attribute ->
                        Text("${attribute.name}：${attribute.value}", style = MaterialTheme.typography.bodySmall, color = textTertiary)
                    }
                    Spacer(Modifier.height(16.dp))
                    Text("购买记录", style = MaterialTheme.typography.titleSmall, color = textPrimary)
                    if (history.isEmpty()) {
                        Text("暂无购买记录", style = MaterialTheme.typography.bodySmall, color = textTertiary)
                    }
                    // Orders appear in the order fetchHistory returns them, each as a formatted
                    // date followed by the status displayName.
                    history.forEach { order ->
                        Text(
                            "${dateFormat.format(Date(order.createdAt))}  ${order.status.displayName}",
                            style = MaterialTheme.typography.bodySmall,
                            color = textTertiary,
                        )
                    }
                }
                // The three state objects are passed as MutableState, not as plain values.
                // ProductDetailBottomContent can therefore write them, and this sheet recomposes
                // on each change. For example, setting showUnboxing to true switches the sheet to
                // the reward view.
                ProductDetailBottomContent(
                    onPurchase = onConfirmPurchase,
                    purchaseError = purchaseError,
                    isPurchasing = isPurchasing,
                    showUnboxing = showUnboxing,
                )
            }
        }
    }
}

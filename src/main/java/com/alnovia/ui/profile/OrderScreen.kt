/*
 * Renders the order list screen: a tab row picks a status filter, the view model applies it, and
 * the screen draws whatever ui.filteredOrders holds, either as cards or as an empty-state prompt.
 * Card buttons never change orders directly. They either navigate through onNavigate or store the
 * order in cancelTarget or payTarget, which opens a confirmation dialog whose confirm button calls
 * cancelOrder or payOrder with that order's id. Results come back as one-shot values on
 * model.events, which the screen turns into toasts before calling clearEvent. OrderCard and
 * EmptyOrders hold no state and draw only from their parameters.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.*
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.alnovia.data.model.Order
import com.alnovia.data.model.OrderStatus
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

// MARK: - OrderScreen

@Composable
fun OrderScreen(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit = {},
    model: OrderViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the view model's flows, so any new state or event value
    // recomposes this screen.
    val ui by model.uiState.collectAsState()
    val event by model.events.collectAsState()
    // This index is only ever set from a Tab click with that tab's own index. It therefore stays
    // within 0..3, which keeps the tabPositions[selectedTab] lookup in the indicator in range.
    var selectedTab by remember { mutableIntStateOf(0) }
    // Each label's position must match the index mapping in the selectStatus effect below.
    // Reordering this list alone would make a tab filter by the wrong status.
    val tabs = listOf("全部", "待付款", "已完成", "已取消")
    val toastState = remember { ToastState() }
    val scope = rememberCoroutineScope()
    // Null means no dialog is open. A non-null order opens its dialog and also supplies the name
    // and id that the dialog shows and acts on.
    var cancelTarget by remember { mutableStateOf<Order?>(null) }
    var payTarget by remember { mutableStateOf<Order?>(null) }
    val orders = ui.filteredOrders

    // Keyed on the event value, so the effect restarts whenever a new value arrives. Each handled
    // branch requests a toast and then calls clearEvent. Any other value, including whatever the
    // cleared state is, falls to else and does nothing.
    LaunchedEffect(event) {
        when (val e = event) {
            is OrderEvent.OrderPaid -> {
                toastState.showSuccess("兑换成功！", "藏品已加入您的收藏")
                model.clearEvent()
            }
            is OrderEvent.OrderCancelled -> {
                toastState.showSuccess("订单已取消")
                model.clearEvent()
            }
            is OrderEvent.Error -> {
                toastState.showError(e.message)
                model.clearEvent()
            }
            else -> {}
        }
    }

    // This also runs on first composition, so the initial tab 0 at once requests
    // selectStatus(null), meaning no status filter. Tapping tab 2, for example, restarts the
    // effect and requests COMPLETED.
    LaunchedEffect(selectedTab) {
        model.selectStatus(when (selectedTab) {
            1 -> OrderStatus.PENDING_PAYMENT
            2 -> OrderStatus.COMPLETED
            3 -> OrderStatus.CANCELLED
            else -> null
        })
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(backgroundPrimary)) {
            TopAppBar(
                title = { Text("我的订单", color = textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(AlnoViaIcons.arrowBack), contentDescription = "返回", tint = textPrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary)
            )
            // The custom indicator draws a 3dp pink500 bar under the selected tab, and divider =
            // {} removes the default line under the row.
            TabRow(selectedTabIndex = selectedTab, containerColor = backgroundPrimary,
                contentColor = pink500,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                        height = 3.dp, color = pink500)
                },
                divider = {}
            ) {
                tabs.forEachIndexed { i, tab ->
                    Tab(selected = selectedTab == i, onClick = { selectedTab = i },
                        text = {
                            Text(tab, style = MaterialTheme.typography.labelLarge,
                                color = if (selectedTab == i) textPrimary else textTertiary,
                                fontWeight = if (selectedTab == i) FontWeight.Bold else FontWeight.Medium)
                        }
                    )
                }
            }
            // The check is on the filtered list, so a tab with no matching orders shows the empty
            // state even when other tabs have orders. Its button always navigates to "home".
            if (orders.isEmpty()) EmptyOrders(onBrowse = { onNavigate("home") })
            else LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Using order ids as keys ties each item's composition to its order across filter
                // changes. Ids must be unique within the list, because LazyColumn rejects
                // duplicate keys.
                items(orders, key = { it.id }) { order ->
                    OrderCard(order,
                        onCancel = { cancelTarget = order },
                        onPay = { payTarget = order },
                        onViewItem = { onNavigate("collection/" + order.productId) },
                        onRebuy = {
                            // Go back to the home screen and tell the user the product is being looked up
                            onNavigate("home")
                            scope.launch {
                                // The toast is requested through scope.launch, so the click
                                // handler itself returns right after asking to navigate home.
                                toastState.showInfo("正在为您寻找「${order.productName}」...")
                            }
                        })
                }
                // This adds 100dp of blank space after the last card, on top of the list's 24dp
                // content padding.
                item { Spacer(Modifier.height(100.dp)) }
            }
        }

        // Confirming calls cancelOrder with the id and then clears the target to close the dialog.
        // Dismissing, by the second button or by tapping outside, only clears the target and never
        // calls the model.
        cancelTarget?.let { target ->
            AlertDialog(
                onDismissRequest = { cancelTarget = null }, shape = RoundedCornerShape(20.dp),
                containerColor = backgroundCard,
                title = { Text("取消订单") }, text = {
                    Text("确定要取消订单「${target.productName}」吗？取消后无法恢复。",
                        style = MaterialTheme.typography.bodyMedium, color = textSecondary)
                },
                confirmButton = {
                    Button(onClick = { model.cancelOrder(target.id); cancelTarget = null },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = errorRed)) { Text("确认取消") }
                },
                dismissButton = { TextButton(onClick = { cancelTarget = null }) { Text("再想想") } }
            )
        }

        // This follows the same pattern as the cancel dialog. Only the confirm button calls
        // payOrder, and every path clears payTarget so the dialog closes.
        payTarget?.let { target ->
            AlertDialog(
                onDismissRequest = { payTarget = null }, shape = RoundedCornerShape(20.dp),
                containerColor = backgroundCard,
                title = { Text("确认支付") }, text = {
                    Column {
                        Text("商品：${target.productName}", style = MaterialTheme.typography.bodyMedium, color = textSecondary)
                        Spacer(Modifier.height(8.dp))
                        // toInt drops any fraction, so a price of 99.9 shows as 99, the same
                        // figure the card shows.
                        Text("消耗：${target.price.toInt()} 积分",
                            style = MaterialTheme.typography.titleMedium, color = pink500)
                    }
                },
                confirmButton = {
                    Button(onClick = { model.payOrder(target.id); payTarget = null },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = pink500)) { Text("确认支付") }
                },
                dismissButton = { TextButton(onClick = { payTarget = null }) { Text("取消") } }
            )
        }

        // The toast is declared last in the Box so it draws above the top bar, the tabs and the
        // list.
        AlnoViaToast(state = toastState)
    }
}

// MARK: - OrderCard

@Composable
private fun OrderCard(order: Order, onCancel: () -> Unit = {}, onPay: () -> Unit = {}, onViewItem: () -> Unit = {}, onRebuy: () -> Unit = {}) {
    // The formatter is remembered, so it is not rebuilt on each recomposition of this card. It
    // uses the device's default locale.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
    // This exhaustive when maps each of the three statuses to a label and a color. A new
    // OrderStatus value would need a branch here and in the action-button when below.
    val (statusText, statusColor) = when (order.status) {
        OrderStatus.PENDING_PAYMENT -> "待付款" to warningAmber
        OrderStatus.COMPLETED -> "已完成" to successGreen
        OrderStatus.CANCELLED -> "已取消" to textTertiary
    }
    Surface(modifier = Modifier.fillMaxWidth(), shape = AlnoViaShapes.mediumShape,
        color = backgroundCard, shadowElevation = 2.dp) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(order.id, style = MaterialTheme.typography.labelSmall, color = textTertiary)
                // The badge fills its background with the status color at 10% alpha and draws its
                // text in the full color.
                Surface(shape = RoundedCornerShape(4.dp), color = statusColor.copy(alpha = 0.1f)) {
                    Text(statusText, modifier = Modifier.padding(6.dp, 2.dp),
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold), color = statusColor)
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                Box(modifier = Modifier.size(80.dp).clip(AlnoViaShapes.smallShape)
                    .background(pink100), contentAlignment = Alignment.Center) {
                    // Only an empty string falls back to the icon. A non-empty image address that
                    // fails to load is left to AsyncImage, with the pink100 box showing behind it.
                    if (order.productImage.isNotEmpty()) {
                        AsyncImage(model = order.productImage, contentDescription = null,
                            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    } else {
                        Icon(painter = painterResource(id = AlnoViaIcons.navCollection),
                            contentDescription = null, modifier = Modifier.size(32.dp), tint = pink400)
                    }
                }
                // weight(1f) gives this column the row width left after the 80dp image and the
                // 12dp gap, so a long name is cut to one line with an ellipsis instead of pushing
                // the layout wider.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(order.productName, style = MaterialTheme.typography.titleSmall, color = textPrimary,
                        maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Spacer(Modifier.height(4.dp))
                    Text("${order.price.toInt()} 积分", style = MaterialTheme.typography.titleMedium, color = pink500)
                }
            }
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(color = slate100)
            Spacer(Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // Date(Long) reads createdAt as milliseconds since the epoch. The text is
                // formatted in the device's time zone.
                Text(dateFormat.format(Date(order.createdAt)), style = MaterialTheme.typography.labelSmall, color = textHint)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // Pending orders get two buttons, cancel and pay, whose callbacks open
                    // OrderScreen's confirmation dialogs. Completed orders get view-item, which
                    // navigates to the collection route. Cancelled orders get rebuy, which
                    // navigates home.
                    when (order.status) {
                        OrderStatus.PENDING_PAYMENT -> {
                            OutlinedButton(
                                onClick = onCancel,
                                shape = RoundedCornerShape(8.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) { Text("取消订单") }
                            Button(
                                onClick = onPay,
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = pink500),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) { Text("立即支付") }
                        }
                        OrderStatus.COMPLETED -> {
                            OutlinedButton(
                                onClick = onViewItem,
                                shape = RoundedCornerShape(8.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) { Text("查看藏品") }
                        }
                        OrderStatus.CANCELLED -> {
                            OutlinedButton(
                                onClick = onRebuy,
                                shape = RoundedCornerShape(8.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) { Text("再次购买") }
                        }
                    }
                }
            }
        }
    }
}

// MARK: - Empty

@Composable
private fun EmptyOrders(onBrowse: () -> Unit = {}) {
    // The empty state fills the space below the tabs and centres its content inside 48dp of
    // padding.
    Box(modifier = Modifier.fillMaxSize().padding(48.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painter = painterResource(id = AlnoViaIcons.funcReceipt), contentDescription = null,
                modifier = Modifier.size(64.dp), tint = textHint)
            Spacer(Modifier.height(16.dp))
            Text("暂无订单", style = MaterialTheme.typography.bodyMedium, color = textTertiary)
            Spacer(Modifier.height(8.dp))
            Text("去市场看看有什么好东西吧", style = MaterialTheme.typography.bodySmall, color = textHint)
            Spacer(Modifier.height(24.dp))
            // RoundedCornerShape(50) is a percentage, so each corner's radius is half the button's
            // height, which gives it a pill shape.
            Button(
                onClick = onBrowse,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = slate900),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
            ) { Text("去逛逛") }
        }
    }
}

/*
 * Renders the notification list held by NotificationViewModel: a top bar with back and
 * mark-all-read actions, then either a centred message or a lazy list of cards ending in a
 * load-more row. The view model's StateFlow is collected into uiState, and each user action calls
 * back into the view model or the onBack and onNavigate callbacks. A card's read state drives its
 * dot, title weight and colour, and the trailing label together. Further pages load only when the
 * load-more button is pressed, not on scroll.
 */
package com.alnovia.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textHint
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 消息通知：未读带圆点；点开订单通知进入订单页。
 */
@Composable
fun ActivityScreen(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    viewModel: NotificationViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time the view model publishes a new
    // NotificationUiState.
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps a single formatter across recompositions instead of building one per card; it
    // renders year-month-day and 24-hour time in the device's default time zone.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    Column(Modifier.fillMaxSize().background(backgroundPrimary)) {
        TopAppBar(
            title = { Text("消息通知", color = textPrimary) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(painterResource(AlnoViaIcons.arrowBack), contentDescription = "返回", tint = textPrimary)
                }
            },
            actions = {
                TextButton(onClick = { viewModel.markAllAsRead() }) { Text("全部已读", color = pink500) }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary),
        )
        // The message appears only when nothing is loaded and no load is running; a failed first
        // load shows its error text, otherwise the empty-list text is shown. An error from a later
        // page is not displayed here because the list is then non-empty.
        if (uiState.notifications.isEmpty() && !uiState.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(uiState.error ?: "暂无通知", style = MaterialTheme.typography.bodyMedium, color = textTertiary)
            }
            // Leaves the Column's content early so no list is composed; the top bar above has
            // already been emitted.
            return@Column
        }
        LazyColumn(
            contentPadding = PaddingValues(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keying by id keeps each card's identity stable when pages are appended or read flags
            // change; ids must be unique across all loaded pages, since LazyColumn rejects
            // duplicate keys.
            items(uiState.notifications, key = { it.id }) { notification ->
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The read request runs in the background, so navigation for order
                        // notifications happens at once without waiting for it; other types are
                        // only marked read.
                        viewModel.markAsRead(notification.id)
                        if (notification.type == "order") onNavigate("orders")
                    },
                    shape = AlnoViaShapes.mediumShape,
                    color = backgroundCard,
                    shadowElevation = 2.dp,
                ) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
                        // For read items the dot takes the card colour, so it vanishes but still
                        // reserves its space and the text stays aligned.
                        Box(
                            Modifier.padding(top = 6.dp, end = 8.dp).size(8.dp)
                                .background(if (notification.isRead) backgroundCard else pink500, CircleShape)
                        )
                        Column(Modifier.weight(1f)) {
                            Text(
                                notification.title,
                                style = MaterialTheme.typography.titleSmall,
                                fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold,
                                color = if (notification.isRead) textSecondary else textPrimary,
                            )
                            Text(notification.content, style = MaterialTheme.typography.bodySmall, color = textTertiary)
                            // Date takes createdAt as milliseconds since the epoch.
                            Text(dateFormat.format(Date(notification.createdAt)), style = MaterialTheme.typography.labelSmall, color = textHint)
                        }
                        if (!notification.isRead) {
                            Text("未读", style = MaterialTheme.typography.labelSmall, color = pink500)
                        }
                    }
                }
            }
            // hasMore comes from the last successful page; the button calls loadNotifications
            // without refresh, which appends the next page and ignores presses while a load is
            // running.
            if (uiState.hasMore) {
                item {
                    TextButton(onClick = { viewModel.loadNotifications() }, modifier = Modifier.fillMaxWidth()) {
                        Text("加载更多", color = pink500)
                    }
                }
            }
        }
    }
}

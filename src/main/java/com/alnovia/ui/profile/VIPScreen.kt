/*
 * Shows the member centre from VipViewModel. A gradient card gives the current level, the points
 * and the gap to the next level. Below it are the table of all levels, with the user's own
 * highlighted, and the points history with a load-more button. Each entry into composition reloads
 * the VIP info and the first page of history. Errors in uiState become error toasts and are
 * cleared right after.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.rememberToastState
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.gradientBlueEnd
import com.alnovia.ui.theme.gradientPinkStart
import com.alnovia.ui.theme.pink50
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 会员中心：当前等级与积分、等级表、积分记录。
 */
@Composable
fun VIPScreen(
    onBack: () -> Unit,
    viewModel: VipViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val toastState = rememberToastState()
    // Remembered, so the formatter is built once per composition rather than on every
    // recomposition. It uses the device locale.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
    val info = uiState.vipInfo

    // The view model outlives a visit to this page, so each visit reloads what the points change.
    LaunchedEffect(Unit) {
        viewModel.loadVipInfo()
        // This call passes refresh = true, while the load-more button calls it with the default
        // argument.
        viewModel.loadPointsHistory(refresh = true)
    }
    // Keyed on the error text. Clearing it after the toast returns the key to null, so the same
    // message can show again later.
    LaunchedEffect(uiState.error) {
        uiState.error?.let {
            toastState.showError(it)
            viewModel.clearError()
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().background(backgroundPrimary)) {
            TopAppBar(
                title = { Text("会员中心", color = textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(AlnoViaIcons.back), contentDescription = "返回", tint = textPrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary),
            )
            LazyColumn(contentPadding = PaddingValues(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    Column(
                        Modifier.fillMaxWidth()
                            .background(Brush.horizontalGradient(listOf(gradientPinkStart, gradientBlueEnd)), AlnoViaShapes.cardShape)
                            .padding(24.dp)
                    ) {
                        // The headline stays blank until vipInfo loads, and the points line falls
                        // back to 0.
                        Text(
                            if (info != null) "Lv.${info.level} ${info.levelName}" else "",
                            style = MaterialTheme.typography.headlineSmall,
                            color = Color.White,
                        )
                        Text("当前积分 ${info?.points ?: 0}", style = MaterialTheme.typography.bodyMedium, color = Color.White)
                        info?.let {
                            // With nextLevelPoints 500 and points 320, the line reads 还差 180. A
                            // null nextLevelPoints means the user is at the top level.
                            Text(
                                it.nextLevelPoints?.let { next -> "距离下一等级还差 ${next - it.points} 积分" } ?: "已达最高等级",
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.White,
                            )
                        }
                    }
                }
                item { Text("等级权益", style = MaterialTheme.typography.titleMedium, color = textPrimary) }
                // The level prefix keeps these string keys apart from the history keys in the same
                // LazyColumn, where every key must be unique.
                items(uiState.vipLevels, key = { "level${it.level}" }) { level ->
                    val current = level.level == info?.level
                    // Highlighted only when the level number equals info?.level, so nothing is
                    // highlighted before vipInfo loads.
                    Surface(shape = AlnoViaShapes.smallShape, color = if (current) pink50 else backgroundCard) {
                        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text("Lv.${level.level} ${level.name}", Modifier.weight(1f), color = if (current) pink500 else textPrimary)
                            Text("${level.minPoints} 积分起", style = MaterialTheme.typography.bodySmall, color = textTertiary)
                        }
                    }
                }
                item { Text("积分记录", style = MaterialTheme.typography.titleMedium, color = textPrimary) }
                // The empty message is skipped while history is loading, so it doesn't show during
                // the first fetch.
                if (uiState.pointsHistory.isEmpty() && !uiState.isLoadingHistory) {
                    item { Text("暂无积分记录", style = MaterialTheme.typography.bodySmall, color = textTertiary) }
                }
                // Records are keyed by id, so the same id appearing twice in pointsHistory, for
                // example across two loaded pages, makes LazyColumn throw.
                items(uiState.pointsHistory, key = { it.id }) { record ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(record.description, style = MaterialTheme.typography.bodyMedium, color = textSecondary)
                            // createdAt is read as milliseconds since the epoch, as Date(Long)
                            // expects.
                            Text(dateFormat.format(Date(record.createdAt)), style = MaterialTheme.typography.labelSmall, color = textTertiary)
                        }
                        /**
                         * Positive amounts get a plus sign and green. Negative amounts already
                         * carry their minus sign, and zero shows "0"; both are pink. For example,
                         * 50 gives +50 and -20 gives -20.
                         */
                        Text(
                            if (record.amount > 0) "+${record.amount}" else "${record.amount}",
                            style = MaterialTheme.typography.titleSmall,
                            color = if (record.amount > 0) successGreen else pink500,
                        )
                    }
                }
                // The button appears only when more pages remain and at least one record is
                // loaded, so it never shows on an empty list.
                if (uiState.hasMoreHistory && uiState.pointsHistory.isNotEmpty()) {
                    item {
                        TextButton(onClick = { viewModel.loadPointsHistory() }, modifier = Modifier.fillMaxWidth()) {
                            Text("加载更多", color = pink500)
                        }
                    }
                }
            }
        }
        // Last in the outer Box, so the toast draws above the list.
        AlnoViaToast(state = toastState)
    }
}

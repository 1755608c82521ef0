/*
 * Shows the signed-in user's profile home from ProfileViewModel. The header holds the avatar,
 * name, level, VIP and verification badges and the invitation code. Below it come a card of four
 * counters and a list of entries. The screen asks the view model to refresh when it enters
 * composition. Each tapped entry passes its route string up through onNavigate, which leaves
 * navigation to the caller.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.alnovia.data.model.KYCStatus
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.errorRed
import com.alnovia.ui.theme.pink100
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.warningAmber

/**
 * 我的：用户信息、会员等级、实名状态、邀请码与功能入口。
 */
@Composable
fun ProfileScreen(
    onNavigate: (String) -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val kycStatus by viewModel.kycStatus.collectAsState()
    val user = uiState.user
    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }

    // Used as an expression with no else branch, so every KYCStatus value must be mapped here. A
    // new status won't compile until it gets a text and a colour.
    val (kycText, kycColor) = when (kycStatus) {
        KYCStatus.Verified -> "已实名" to successGreen
        KYCStatus.Pending -> "审核中" to warningAmber
        KYCStatus.Failed -> "认证失败" to errorRed
        KYCStatus.NotVerified -> "未实名" to textTertiary
    }
    // Each entry is an icon, a label and a route. The routes go to onNavigate unchanged, so they
    // must match what the caller handles, and list order is display order.
    val entries = listOf(
        Triple(AlnoViaIcons.funcHeartList, "我的心愿单", "favorites"),
        Triple(AlnoViaIcons.funcReceipt, "我的订单", "orders"),
        Triple(AlnoViaIcons.funcMedal, "会员中心", "vip"),
        Triple(AlnoViaIcons.funcShield, "实名认证", "kyc"),
        Triple(AlnoViaIcons.funcUserPlus, "邀请好友", "invite"),
        Triple(AlnoViaIcons.navActivity, "消息通知", "activity"),
        Triple(AlnoViaIcons.funcHeadset, "帮助中心", "help"),
        Triple(AlnoViaIcons.funcInfo, "关于我们", "about"),
        Triple(AlnoViaIcons.funcGear, "设置", "settings"),
    )

    // statusBarsPadding comes after verticalScroll, so the status-bar gap is part of the scrolled
    // content and scrolls away with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundPrimary)
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .padding(horizontal = 24.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = user?.avatar,
                contentDescription = "头像",
                modifier = Modifier.size(72.dp).clip(CircleShape).background(pink100),
                contentScale = ContentScale.Crop,
            )
            Column(Modifier.padding(start = 16.dp)) {
                // The name and level fall back to empty text until the user loads.
                Text(user?.username ?: "", style = MaterialTheme.typography.headlineSmall, color = textPrimary)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(user?.level ?: "", style = MaterialTheme.typography.bodySmall, color = textTertiary)
                    // vipInfo can be null, so VipLevelLabel may receive a null level.
                    Surface(shape = RoundedCornerShape(50), color = pink500) { VipLevelLabel(uiState.vipInfo?.level) }
                    // The pill uses the status colour at 10% alpha behind text in the full colour.
                    // For example, Verified gets green text on a faint green pill.
                    Surface(shape = RoundedCornerShape(50), color = kycColor.copy(alpha = 0.1f)) { KycStatusLabel(kycText, kycColor) }
                }
                // The label prefix shows even before the code has loaded.
                Text("邀请码 ${uiState.invitationCode}", style = MaterialTheme.typography.labelSmall, color = textTertiary)
            }
        }
        Spacer(Modifier.height(20.dp))
        Surface(shape = AlnoViaShapes.cardShape, color = backgroundCard, shadowElevation = 2.dp) {
            Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Counters are listed in display order. A missing user or value shows 0; for
                // example, null points give "0".
                listOf(
                    "积分" to user?.points,
                    "藏品" to user?.collections,
                    "粉丝" to user?.followers,
                    "关注" to user?.following,
                ).forEach { (label, value) ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("${value ?: 0}", style = MaterialTheme.typography.titleMedium, color = textPrimary)
                        Text(label, style = MaterialTheme.typography.labelSmall, color = textTertiary)
                    }
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Surface(shape = AlnoViaShapes.cardShape, color = backgroundCard, shadowElevation = 2.dp) {
            Column {
                // On each row, clickable comes before padding, so the padded area is part of the
                // tap target.
                entries.forEach { (icon, label, route) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onNavigate(route) }.padding(horizontal = 20.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(22.dp), tint = pink500)
                        Text(label, modifier = Modifier.weight(1f).padding(start = 12.dp), style = MaterialTheme.typography.bodyMedium, color = textPrimary)
                        Icon(painterResource(AlnoViaIcons.chevronRight), contentDescription = null, modifier = Modifier.size(16.dp), tint = textTertiary)
                    }
                }
            }
        }
        // Leaves 120 dp of extra scroll space below the entries card.
        Spacer(Modifier.height(120.dp))
    }
}

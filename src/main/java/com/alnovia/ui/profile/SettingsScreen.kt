/*
 * Renders the settings menu: a fixed top bar over a scrollable column of section titles,
 * navigation rows, toggle rows and a logout button, with a toast drawn above everything. Toggle
 * states come from ProfileViewModel's uiState, and each toggle writes back through the view model,
 * then shows a toast from a coroutine in the screen's scope. Navigation rows only pass a route
 * string to onNavigate. Logout calls the view model, shows a toast, waits one second and then
 * calls onLogout. SettingsItemRes and SettingsSwitchRes draw the two row kinds, and
 * SettingsSwitchRes routes taps differently when a row is disabled.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.errorRed
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.slate200
import com.alnovia.ui.theme.slate300
import com.alnovia.ui.theme.textHint
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设置页 - 菜单式布局
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onNavigate: (String) -> Unit = {},
    viewModel: ProfileViewModel = hiltViewModel()
) {
    // Collected as Compose state, so each new uiState recomposes the screen and the switches
    // redraw with the stored values.
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps one ToastState across recompositions, and the same instance is passed to
    // AlnoViaToast at the bottom, so messages shown here appear in that overlay.
    val toastState = remember { ToastState() }
    // Coroutines launched in this scope are cancelled when SettingsScreen leaves the composition,
    // which matters for the delayed logout below.
    val scope = rememberCoroutineScope()
    
    // The Box lets AlnoViaToast, added after the Column, draw on top of the settings content.
    Box(modifier = Modifier.fillMaxSize()) {
        // The outer Column fills the Box and paints backgroundPrimary behind both the top bar and
        // the scrolling list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundPrimary)
        ) {
            // ===== 顶栏 =====
            TopAppBar(
                title = { Text("设置", color = textPrimary) },
                navigationIcon = { 
                    IconButton(onClick = onBack) { 
                        Icon(painterResource(AlnoViaIcons.chevronLeft), "Back", tint = textPrimary) 
                    } 
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary)
            )
            
            // Only this inner Column scrolls, so the top bar stays in place while the menu moves
            // beneath it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
            ) {
                // ===== 账号与安全 =====
                SectionTitle("账号与安全")
                // Each row passes only a route key, and with the default onNavigate, which ignores
                // its argument, tapping these rows does nothing.
                SettingsItemRes(AlnoViaIcons.person, "个人资料") { onNavigate("profile_edit") }
                SettingsItemRes(AlnoViaIcons.security, "账号安全") { onNavigate("account_security") }
                
                Spacer(Modifier.height(24.dp))
                
                // ===== 通用设置 =====
                SectionTitle("通用设置")
                // The switch is controlled: checked comes only from uiState, so it flips once the
                // view model publishes the new value, not on the tap itself.
                SettingsSwitchRes(
                    iconRes = AlnoViaIcons.navNotification,
                    title = "消息通知",
                    checked = uiState.notificationsEnabled,
                    onCheckedChange = { 
                        viewModel.setNotificationsEnabled(it)
                        scope.launch {
                            // The message follows the requested value it, so turning the switch on
                            // shows the enabled text even before uiState has changed.
                            if (it) toastState.showInfo("消息通知已开启") else toastState.showInfo("消息通知已关闭")
                        }
                    }
                )
                SettingsSwitchRes(
                    iconRes = AlnoViaIcons.volume,
                    title = "应用音效",
                    checked = uiState.soundEnabled,
                    onCheckedChange = { 
                        viewModel.setSoundEnabled(it)
                        scope.launch {
                            if (it) toastState.showInfo("应用音效已开启") else toastState.showInfo("应用音效已关闭")
                        }
                    }
                )
                // With enabled = false, the Switch itself takes no input and SettingsSwitchRes
                // makes the whole row clickable, so a tap anywhere on the row runs onClick and
                // shows the not-yet-supported toast.
                SettingsSwitchRes(
                    iconRes = AlnoViaIcons.darkMode,
                    title = "深色模式",
                    checked = uiState.darkModeEnabled,
                    enabled = false,
                    onCheckedChange = { viewModel.setDarkModeEnabled(it) },
                    onClick = { 
                        scope.launch { toastState.showInfo("深色模式暂未适配", "Light Mode is cuter anyway!") }
                    }
                )
                
                Spacer(Modifier.height(24.dp))
                
                // ===== 帮助与支持 =====
                SectionTitle("帮助与支持")
                SettingsItemRes(AlnoViaIcons.help, "帮助中心") { onNavigate("help") }
                SettingsItemRes(AlnoViaIcons.funcInfo, "关于 AlnoVia") { onNavigate("about") }
                
                Spacer(Modifier.height(24.dp))
                
                // ===== 法律信息 =====
                SectionTitle("法律信息")
                SettingsItemRes(AlnoViaIcons.funcReceipt, "用户协议") { onNavigate("user_agreement") }
                SettingsItemRes(AlnoViaIcons.lock, "隐私政策") { onNavigate("privacy_policy") }
                
                Spacer(Modifier.height(32.dp))
                
                // ===== 注销 =====
                Button(
                    onClick = { 
                        scope.launch { 
                            // These steps run in order inside one coroutine: logout, then the
                            // success toast, then a 1000 ms wait, so the toast has a second on
                            // screen before onLogout is called. If logout suspends, the toast
                            // waits for it. If the screen leaves the composition during the wait,
                            // the scope is cancelled and onLogout never runs.
                            viewModel.logout()
                            toastState.showSuccess("已安全退出", "期待您的再次光临！")
                            delay(1000)
                            onLogout() 
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = AlnoViaShapes.buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = errorRed.copy(alpha = 0.1f),
                        contentColor = errorRed
                    )
                ) { 
                    Text("退出登录", style = MaterialTheme.typography.titleMedium) 
                }
                
                Spacer(Modifier.height(24.dp))
                
                // ===== 版本信息 =====
                Text(
                    "AlnoVia v1.0.2 (Beta)",
                    style = MaterialTheme.typography.bodySmall, 
                    color = textHint, 
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                
                Spacer(Modifier.height(48.dp))
            }
        }
        
        // Toast 提示
        AlnoViaToast(toastState)
    }
}

/**
 * 区块标题
 */
@Composable
private fun SectionTitle(text: String) {
    // The 12 dp vertical padding spaces each header from the rows around it, and the Spacers
    // between sections add to that gap.
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall, 
        color = textTertiary,
        modifier = Modifier.padding(vertical = 12.dp)
    )
}

/**
 * 设置列表项 (带箭头)
 */
@Composable
private fun SettingsItemRes(iconRes: Int, title: String, onClick: () -> Unit) {
    // padding comes before clickable, so the 4 dp gaps between rows fall outside the tap area and
    // only the card itself responds.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick),
        shape = AlnoViaShapes.smallShape,
        color = backgroundCard
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description, so the title Text beside it is what
            // describes the row.
            Icon(
                painterResource(iconRes),
                null,
                Modifier.size(24.dp),
                tint = textSecondary
            )
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the title all the width left after the icons, which pushes the
            // chevron to the right edge.
            Text(
                title,
                style = MaterialTheme.typography.bodyMedium,
                color = textPrimary,
                modifier = Modifier.weight(1f)
            )
            Icon(
                painterResource(AlnoViaIcons.chevronRight),
                null,
                Modifier.size(20.dp),
                tint = textHint
            )
        }
    }
}

/**
 * 设置列表项 (带开关)
 */
@Composable
private fun SettingsSwitchRes(
    iconRes: Int,
    title: String,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null
) {
    // The row becomes clickable only when it is disabled and has an onClick, as with dark mode.
    // Enabled rows respond only through their Switch, so tapping their title does nothing.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .then(if (onClick != null && !enabled) Modifier.clickable(onClick = onClick) else Modifier),
        shape = AlnoViaShapes.smallShape,
        color = backgroundCard
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled rows switch the icon and title to lighter theme colors so they read as
            // inactive.
            Icon(
                painterResource(iconRes),
                null,
                Modifier.size(24.dp),
                tint = if (enabled) textSecondary else textHint
            )
            Spacer(Modifier.width(16.dp))
            Text(
                title,
                style = MaterialTheme.typography.bodyMedium,
                color = if (enabled) textPrimary else textTertiary,
                modifier = Modifier.weight(1f)
            )
            // Only the unchecked disabled colors are overridden here, so a disabled switch that is
            // checked uses the SwitchDefaults disabled checked colors.
            Switch(
                checked = checked,
                onCheckedChange = {
                    if (enabled) onCheckedChange(it)
                    else onClick?.invoke()
                },
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = pink500,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = slate200,
                    disabledUncheckedThumbColor = slate300,
                    disabledUncheckedTrackColor = slate100
                )
            )
        }
    }
}

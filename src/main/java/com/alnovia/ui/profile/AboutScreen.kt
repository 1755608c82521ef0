package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.backgroundSecondary
import com.alnovia.ui.theme.blue500
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textHint
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import kotlinx.coroutines.launch

/**
 * onBack is called only from the top bar's navigation icon, so the caller decides what leaving
 * this screen means.
 */
@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onCopy: (String) -> Unit = {}
) {
    // These flags are kept in remember, so they survive recomposition but go back to false when
    // the screen leaves the composition. Each flag gates only its own dialog further down.
    var showUserAgreement by remember { mutableStateOf(false) }
    var showPrivacyPolicy by remember { mutableStateOf(false) }
    // The same remembered ToastState is written by the contact click handler and read by the toast
    // overlay drawn last in the Box. Keeping it in remember means a toast that is showing survives
    // recomposition.
    val toastState = remember { ToastState() }
    // showSuccess is called inside a coroutine launched from this scope. The scope is cancelled
    // when AboutScreen leaves the composition, which also ends any toast work still pending.
    val coroutineScope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current

    // The Box stacks its children in order: page content first, then any open dialog, then the
    // toast. As a result, the toast is drawn above the scrolling page.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundPrimary)
        ) {
            TopAppBar(
                title = { Text("关于") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painter = painterResource(AlnoViaIcons.back), contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary)
            )

            // verticalScroll is applied before padding, so the 24dp side padding is part of the
            // scrolled content and the children are centered inside the narrowed width.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))

                // Logo 区域
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .clip(AlnoViaShapes.logoShape)
                        .background(
                            Brush.linearGradient(listOf(pink500, blue500))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The 50dp icon is half the size of the 100dp gradient tile and sits in its
                    // center, clipped to the logo shape.
                    Icon(
                        painter = painterResource(AlnoViaIcons.sparkle),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp),
                        tint = Color.White
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // App 名称
                Text(
                    text = "AlnoVia",
                    style = MaterialTheme.typography.displaySmall.copy(
                        brush = Brush.horizontalGradient(listOf(pink500, blue500))
                    )
                )

                // 版本
                Text(
                    text = "版本 1.0.5",
                    color = textTertiary,
                    style = MaterialTheme.typography.bodySmall
                )

                Spacer(modifier = Modifier.height(8.dp))

                // 标语
                Text(
                    text = "收集快乐，Mint 美好",
                    color = textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(32.dp))

                // 核心功能卡片
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = backgroundCard
                ) {
                    // The 16dp inner padding is the same in all three cards, so their headings and
                    // rows line up.
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = "核心功能",
                            color = textPrimary,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // Each FeatureItem adds 6dp of vertical padding of its own. That makes the
                        // gap from the heading to the first icon 12 + 6 = 18dp.
                        Spacer(modifier = Modifier.height(12.dp))
                        // Each feature row takes an icon resource id and a label. The rows appear
                        // in the order written here.
                        FeatureItem(AlnoViaIcons.sparkle, "虚拟潮玩盲盒收藏")
                        FeatureItem(AlnoViaIcons.diamond, "积分兑换虚拟盲盒")
                        FeatureItem(AlnoViaIcons.star, "稀有度分级系统")
                        FeatureItem(AlnoViaIcons.planet, "虚拟藏品展示")
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 技术栈
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = backgroundCard
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = "技术栈",
                            color = textPrimary,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // All three tech-stack rows pass the same mail icon and differ only in
                        // their label text.
                        FeatureItem(AlnoViaIcons.mail, "后端：Go / Gin / MySQL")
                        FeatureItem(AlnoViaIcons.mail, "认证：JWT")
                        FeatureItem(AlnoViaIcons.mail, "移动端：Kotlin Multiplatform")
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 联系方式
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = backgroundCard
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = "联系方式",
                            color = textPrimary,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Spacer(modifier = Modifier.height(12.dp))

                        // The trailing lambda is ContactItem's onClick. Because the whole row is
                        // clickable, a tap anywhere on it copies the text.
                        ContactItem(
                            icon = AlnoViaIcons.mail,
                            label = "邮箱",
                            value = "support@brightshelf.example"
                        ) {
                            // The copied text is a literal repeated from the value argument above,
                            // not read from it. If one is edited, the other must be changed to
                            // match, or the row will show one address and copy another.
                            clipboard.setText(AnnotatedString("support@brightshelf.example"))
                            // The toast call runs in a new coroutine, so the click callback
                            // returns at once after the clipboard write.
                            coroutineScope.launch {
                                toastState.showSuccess("已复制到剪贴板")
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // 法律文件
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Setting the flag recomposes AboutScreen, and the dialog is then composed
                    // inside the outer Box, not in this scrolling column.
                    TextButton(onClick = { showUserAgreement = true }) {
                        Text("用户协议", color = textHint, style = MaterialTheme.typography.bodySmall)
                    }
                    // The centered Row places this dot between the two text buttons. The buttons
                    // bring their own padding, so the dot needs none.
                    Text("·", color = textHint, style = MaterialTheme.typography.bodySmall)
                    TextButton(onClick = { showPrivacyPolicy = true }) {
                        Text("隐私政策", color = textHint, style = MaterialTheme.typography.bodySmall)
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 版权
                Text(
                    text = "© 2026 AlnoVia. All rights reserved.",
                    color = textHint,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(100.dp))
            }
        }

        // 用户协议弹窗
        if (showUserAgreement) {
            // onDismiss clears only this dialog's flag. The confirm button and a dismiss request
            // both go through it, so both close the dialog the same way.
            LegalDocumentDialog(
                title = "用户协议",
                content = userAgreementContent,
                onDismiss = { showUserAgreement = false }
            )
        }

        // 隐私政策弹窗
        if (showPrivacyPolicy) {
            // This mirrors the agreement dialog but gates on showPrivacyPolicy and passes the
            // privacy text.
            LegalDocumentDialog(
                title = "隐私政策",
                content = privacyPolicyContent,
                onDismiss = { showPrivacyPolicy = false }
            )
        }

        // Toast
        AlnoViaToast(state = toastState)
    }
}

/**
 * The dialog owns no visibility state. Its caller shows it by composing it and hides it by no
 * longer composing it after onDismiss runs.
 */
@Composable
private fun LegalDocumentDialog(
    title: String,
    content: String,
    onDismiss: () -> Unit
) {
    // onDismissRequest and the confirm button share one callback, so every way out of the dialog
    // has the same effect.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("我知道了")
            }
        },
        title = { Text(title, color = textPrimary, style = MaterialTheme.typography.titleLarge) },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Long texts scroll inside the dialog because the text slot wraps them in a
                // scrollable Column, and fillMaxHeight(0.8f) caps the dialog at 80% of the
                // available height. Multiplying the line height by 1.6 spaces the lines out: a
                // 20sp line height becomes 32sp.
                Text(
                    text = content,
                    color = textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                    lineHeight = MaterialTheme.typography.bodyMedium.lineHeight * 1.6
                )
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = backgroundCard,
        modifier = Modifier.fillMaxHeight(0.8f)
    )
}

/**
 * icon is a drawable resource id handed to painterResource. The icon is 20dp, tinted pink, and
 * placed 12dp before the label by spacedBy.
 */
@Composable
private fun FeatureItem(icon: Int, label: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = pink500
        )
        Text(
            text = label,
            color = textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The row is internal, so other files in the module can reuse it. The clickable modifier on the
 * Surface makes the whole rounded card a single touch target.
 */
@Composable
internal fun ContactItem(icon: Int, label: String, value: String, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = backgroundSecondary
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textTertiary
            )
            // weight(1f) gives the label column all the width left over after the two icons and
            // the gaps. This pushes the copy icon to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(label, color = textTertiary, style = MaterialTheme.typography.bodySmall)
                Text(value, color = textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
            // The copy icon has no click handler of its own. Taps on it reach the Surface's
            // clickable, and its contentDescription is only there for accessibility.
            Icon(
                painter = painterResource(AlnoViaIcons.copy),
                contentDescription = "复制",
                modifier = Modifier.size(16.dp),
                tint = textHint
            )
        }
    }
}

// ========== 法律文本 ==========
private val userAgreementContent = """AlnoVia 用户服务协议

更新日期：2026年3月1日
生效日期：2026年3月1日

欢迎您使用 AlnoVia！

请您仔细阅读以下条款，如果您对本协议的任何条款表示异议，您可以选择不进入 AlnoVia。

一、协议的范围

本协议是您与 AlnoVia 之间关于使用 AlnoVia 服务所订立的协议。

二、服务内容

1. AlnoVia 为用户提供虚拟潮玩盲盒收藏服务。
2. 用户可以通过积分兑换虚拟盲盒，获得不同稀有度的虚拟藏品。
3. 所有藏品仅供展示和收藏，不具有实际价值。

三、用户行为规范

1. 用户应遵守中华人民共和国相关法律法规。
2. 用户不得利用本服务从事违法活动。
3. 用户应妥善保管账户信息。

四、知识产权

1. AlnoVia 中的所有内容均受知识产权法律保护。
2. 未经授权，用户不得复制、传播平台内容。

五、免责声明

1. AlnoVia 不对用户因使用本服务产生的任何直接或间接损失承担责任。
2. 因不可抗力导致的服务中断，AlnoVia 不承担责任。

六、协议修改

AlnoVia 有权随时修改本协议，修改后的协议将在应用内公布。

七、联系我们

如有问题，请联系：support@brightshelf.example"""

/**
 * Both legal texts are raw triple-quoted strings with no trimIndent. Line breaks, blank lines and
 * any leading spaces show in the dialog exactly as they are written here.
 */
private val privacyPolicyContent = """AlnoVia 隐私政策

更新日期：2026年3月1日
生效日期：2026年3月1日

AlnoVia 非常重视您的隐私保护。

一、信息收集

我们可能收集以下信息：
1. 账户信息：用户名、头像、昵称等。
2. 设备信息：设备型号、操作系统版本等。
3. 使用数据：功能使用情况、偏好设置等。

二、信息使用

我们使用收集的信息用于：
1. 提供、维护和改进我们的服务。
2. 个性化您的用户体验。
3. 与您沟通服务相关信息。

三、信息共享

我们不会将您的个人信息出售给第三方。仅在以下情况下可能共享：
1. 获得您的明确同意。
2. 法律法规要求或政府部门要求。
3. 保护 AlnoVia 及其用户的合法权益。

四、信息安全

我们采取合理的安全措施保护您的信息：
1. 数据加密传输和存储。
2. 访问控制和审计。
3. 定期安全评估。

五、您的权利

您有权：
1. 访问和更正您的个人信息。
2. 删除您的账户和相关数据。
3. 撤回授权同意。

六、Cookie 使用

我们使用 Cookie 和类似技术来改善用户体验。您可以在设备设置中管理 Cookie 偏好。

七、未成年人保护

我们重视未成年人的隐私保护。如果您是未成年人，请在监护人指导下使用本服务。

八、政策更新

我们可能不时更新本隐私政策。更新后的政策将在应用内公布。

九、联系我们

如对本隐私政策有疑问，请联系：
邮箱：privacy@brightshelf.example"""

/*
 * Renders a static, scrollable privacy policy page in Compose, with a top bar and back button
 * above one scrolling column of headings and body text. The screen keeps no state of its own
 * beyond the scroll position, and leaves navigation to the caller through onBack. Each policy
 * section is a pair of calls: a title helper that adds its own spacing before and after the
 * heading, then a content helper that draws the multi-line text with a looser line height. Section
 * bodies are written as raw strings and passed through trimIndent before display.
 */
package com.alnovia.ui.legal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary

/**
 * The opt-in is required because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit) {
    // The outer column paints the background over the whole screen, and the bar gets the same
    // color through topAppBarColors, so the bar and the page show one continuous color.
    Column(Modifier.fillMaxSize().background(backgroundPrimary)) {
        TopAppBar(
            title = { Text("隐私政策") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary)
        )

        // Only this inner column scrolls, so the top bar stays fixed while the policy text moves.
        // rememberScrollState keeps the offset across recompositions. The padding comes after
        // verticalScroll, so it sits inside the scrolled content and scrolls with it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text("AlnoVia 隐私政策", color = textPrimary, style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))

            // The "\n" splits one Text into two lines, and the tertiary color with the small style
            // marks them as secondary metadata.
            Text("更新日期：2026年4月6日\n生效日期：2026年4月6日", color = textTertiary,
                style = MaterialTheme.typography.bodySmall)

            Spacer(Modifier.height(16.dp))

            Text("AlnoVia（以下简称「我们」）深知个人信息对您的重要性，并会尽全力保护您的个人信息安全可靠。我们致力于维持您对我们的信任，恪守以下原则保护您的个人信息：权责一致原则、目的明确原则、选择同意原则、最少够用原则、确保安全原则、主体参与原则、公开透明原则等。", color = textSecondary, style = MaterialTheme.typography.bodyMedium)

            // The 20dp that PolicySectionTitle adds before every heading comes on top of this,
            // giving 44dp above the first section.
            Spacer(Modifier.height(24.dp))

            // ── 一、我们如何收集和使用您的个人信息 ──
            PolicySectionTitle("一、我们如何收集和使用您的个人信息")
            // trimIndent drops the blank first and last lines. The body lines start at column
            // zero, so no indentation is removed, and sub-items such as "（1）" keep their four
            // leading spaces as a visible indent.
            PolicySectionContent("""
1. 注册与登录
当您注册 AlnoVia 账户时，我们会收集您的用户名、密码等信息，用于创建您的账户并提供基础服务。

2. 实名认证
为满足法律法规要求及平台安全需要，在您进行实名认证时，我们会收集您的真实姓名、身份证号码、人脸信息等，用于核验您的身份。这些信息将通过加密传输并安全存储。

3. 交易服务
当您在平台上进行数字藏品购买、转赠等操作时，我们会收集交易相关信息，包括交易时间、交易对象、交易金额等，用于完成交易、提供客户服务及防范风险。

4. 设备信息
为保障服务安全和改善用户体验，我们可能会收集您的设备型号、操作系统版本、设备标识符、网络类型等信息。

5. 日志信息
当您使用我们的服务时，我们会自动收集您的操作日志，包括访问时间、浏览记录、搜索记录等，用于分析服务使用情况和改进服务质量。
            """.trimIndent())

            PolicySectionTitle("二、我们如何使用 Cookie 和同类技术")
            PolicySectionContent("""
1. Cookie 的使用
为确保网站正常运转、为您获得更轻松的访问体验，我们会在您的设备上存储 Cookie。Cookie 通常包含标识符、站点名称以及一些号码和字符。

2. Cookie 的用途
借助于 Cookie，我们能够存储您的偏好设置，识别您的身份，分析您使用我们服务的情况，并提供个性化的服务体验。

3. 您的选择
大多数浏览器允许您管理 Cookie 设置。您可以选择清除设备上存储的所有 Cookie，但这可能导致部分功能无法正常使用。
            """.trimIndent())

            PolicySectionTitle("三、我们如何共享、转让、公开披露您的个人信息")
            PolicySectionContent("""
1. 共享
我们不会与任何公司、组织和个人共享您的个人信息，但以下情况除外：
    （1）获得您的明确同意后；
    （2）为完成实名认证等服务，需要与第三方认证机构共享必要信息；
    （3）根据法律法规的要求或行政、司法机关的强制性要求。

2. 转让
我们不会将您的个人信息转让给任何公司、组织和个人，但以下情况除外：
    （1）获得您的明确同意后；
    （2）在涉及合并、收购或破产清算时，如涉及到个人信息转让，我们会要求新的持有方继续受本政策的约束。

3. 公开披露
我们仅会在以下情况下，公开披露您的个人信息：
    （1）获得您的明确同意后；
    （2）基于法律的披露：在法律、法规、诉讼或政府主管部门强制性要求的情况下。
            """.trimIndent())

            PolicySectionTitle("四、我们如何保护您的个人信息")
            PolicySectionContent("""
1. 数据安全措施
我们已采取符合业界标准的安全防护措施保护您的个人信息，包括但不限于：
    （1）数据加密：对敏感信息（如身份证号、人脸信息）进行加密存储；
    （2）访问控制：严格限制员工对个人信息的访问权限；
    （3）安全审计：定期进行安全审计和漏洞扫描。

2. 数据存储
您的个人信息存储于中华人民共和国境内的服务器。我们只会在达成本政策所述目的所需的期限内保留您的个人信息。

3. 安全事件处理
如不幸发生个人信息安全事件，我们将按照法律法规的要求，及时向您告知安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施等。
            """.trimIndent())

            PolicySectionTitle("五、您的权利")
            PolicySectionContent("""
按照中国相关的法律、法规及标准，您对于自己的个人信息享有以下权利：

1. 访问权
您有权访问您的个人信息。您可以通过「我的」-「个人资料」等页面查看您的账户信息。

2. 更正权
当您发现我们处理的关于您的个人信息有错误时，您有权要求我们作出更正。

3. 删除权
在以下情形中，您可以向我们提出删除个人信息的请求：
    （1）我们处理个人信息的行为违反法律法规；
    （2）我们收集、使用您的个人信息，却未征得您的同意；
    （3）我们处理个人信息的行为违反了与您的约定。

4. 注销账户
您可以通过「设置」-「账户安全」-「注销账户」申请注销您的账户。注销账户后，我们将停止为您提供服务，并删除您的个人信息（法律法规另有规定的除外）。
            """.trimIndent())

            PolicySectionTitle("六、我们如何处理未成年人的个人信息")
            PolicySectionContent("""
1. 我们的产品和服务主要面向成年人。如果没有父母或监护人的同意，未成年人不应创建自己的账户。

2. 如果我们发现在未获得可证实的父母同意的情况下收集了未成年人的个人信息，我们会尽快删除相关数据。

3. 对于经父母同意而收集未成年人个人信息的情况，我们只会在法律允许、父母或监护人明确同意或者保护未成年人所必要的情况下使用或公开披露此信息。
            """.trimIndent())

            PolicySectionTitle("七、本政策如何更新")
            PolicySectionContent("""
我们可能适时修订本政策。当政策的条款发生变更时，我们会在您登录时以弹窗或公告的形式向您展示变更后的政策。如您继续使用我们的服务，即表示同意接受修订后的政策。

对于重大变更，我们还会提供更为显著的通知（包括通过站内信或推送通知方式通知您）。

本政策所指的重大变更包括但不限于：
    （1）我们的服务模式发生重大变化；
    （2）个人信息共享、转让或公开披露的主要对象发生变化；
    （3）您参与个人信息处理方面的权利及其行使方式发生重大变化。
            """.trimIndent())

            PolicySectionTitle("八、如何联系我们")
            PolicySectionContent("""
如果您对本隐私政策有任何疑问、意见或建议，您可以通过以下方式与我们联系：

客服邮箱：support@service.example

一般情况下，我们将在 15 个工作日内回复您的请求。如果您对我们的回复不满意，特别是我们的个人信息处理行为损害了您的合法权益，您还可以向网信、电信、公安及工商等监管部门进行投诉或举报。
            """.trimIndent())

            // This spacer adds room after the last section so the final paragraph does not end
            // flush with the bottom edge when scrolled fully down.
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * The helper emits three children into whichever Column calls it: 20dp of space, the heading, then
 * 8dp of space. It depends on a vertical parent to stack them.
 */
@Composable
private fun PolicySectionTitle(title: String) {
    Spacer(Modifier.height(20.dp))
    Text(title, color = textPrimary, style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun PolicySectionContent(content: String) {
    // The line height is scaled from the current bodyMedium style, so it follows theme changes. A
    // style with a 20.sp line height, for example, gives 20 × 1.5 = 30.sp between lines.
    Text(content, color = textSecondary, style = MaterialTheme.typography.bodyMedium,
        lineHeight = MaterialTheme.typography.bodyMedium.lineHeight * 1.5)
}

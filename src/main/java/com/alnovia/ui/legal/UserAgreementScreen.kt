/*
 * Renders a fixed, scrollable legal agreement page under a top app bar whose only control is a
 * back button that calls the caller's onBack. The outer column fills the screen with the primary
 * background. The inner column scrolls vertically and lays out a heading, a subtitle line, nine
 * titled sections and a closing contact line. Two private helpers keep every section styled the
 * same way: SectionTitle adds spacing around each heading, and SectionContent draws the body text
 * with a taller line height. The only state is the remembered scroll position, and all text is
 * written into the source.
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
 * The caller owns navigation: this composable never leaves the screen itself and only invokes
 * onBack when the arrow is tapped.
 */
@Composable
fun UserAgreementScreen(onBack: () -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .background(backgroundPrimary)
    ) {
        // The title slot is empty, so the bar shows just the arrow. Its container color matches
        // the page background, so the bar blends into the content instead of standing out as a
        // separate strip.
        TopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // The second argument is the icon's content description, which accessibility
                    // services read aloud in place of the image.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary)
        )
        // verticalScroll comes before padding in the chain, so the padding lies inside the
        // scrollable area and scrolls along with the text. fillMaxSize here takes only the height
        // left below the app bar in the outer column.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text("Lumora 用户服务协议", color = textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(8.dp))
            // The embedded newline keeps both lines in one Text element, so they share one style
            // and one color.
            Text("更新日期：2026年4月6日\n生效日期：2026年4月6日", style = MaterialTheme.typography.bodySmall, color = textTertiary)
            // SectionTitle adds 20 dp above itself, so the first heading sits 24 + 20 = 44 dp
            // below this subtitle.
            Spacer(Modifier.height(24.dp))

            SectionTitle("一、协议的接受与修改")
            // Paragraphs are split by blank lines inside one string rather than by separate
            // composables, so each section body is a single Text. The same approach lets the
            // numbered items in section four keep their leading spaces as indentation.
            SectionContent(
                "1.1 欢迎您使用 Lumora 数字藏品平台（以下简称「本平台」或「我们」）。" +
                "本协议是您与 Lumora 平台运营方之间关于使用本平台服务所订立的协议。\n\n" +
                "1.2 在使用本平台服务之前，请您务必仔细阅读并充分理解本协议的全部内容。" +
                "如您不同意本协议的任何条款，请勿注册或使用本平台服务。\n\n" +
                "1.3 我们有权根据国家法律法规的变化、业务运营的需要等原因，" +
                "不时修改本协议。修改后的协议将在本平台公布，您继续使用本平台服务即视为接受修改后的协议。"
            )

            SectionTitle("二、用户注册与账户管理")
            SectionContent(
                "2.1 您在注册账户时应当提供真实、准确、完整的个人信息，" +
                "并在信息发生变更时及时更新。\n\n" +
                "2.2 您应妥善保管账户信息及密码，因账户信息泄露导致的损失由您自行承担。" +
                "如发现账户被他人非法使用，应立即通知我们。\n\n" +
                "2.3 一个身份证件只能注册一个账户。如发现同一身份证件注册多个账户，" +
                "我们有权合并或注销相关账户。\n\n" +
                "2.4 您不得将账户转让、出借或以其他方式提供给他人使用。"
            )

            SectionTitle("三、服务内容")
            SectionContent(
                "3.1 本平台提供数字藏品的展示、购买、收藏、转赠等服务。\n\n" +
                "3.2 数字藏品是指使用区块链技术生成的、具有唯一性的数字化作品凭证，" +
                "包括但不限于数字图片、音频、视频等。\n\n" +
                "3.3 您理解并同意，数字藏品不具有货币属性，不得用于任何商业目的的炒作或投机行为。\n\n" +
                "3.4 我们有权根据业务发展需要，调整、暂停或终止部分或全部服务，" +
                "并在合理期限内予以公告。"
            )

            SectionTitle("四、用户行为规范")
            SectionContent(
                "4.1 您在使用本平台服务时，应当遵守中华人民共和国相关法律法规及本协议的规定。\n\n" +
                "4.2 您不得利用本平台从事以下行为：\n" +
                "    （1）发布、传播违法、违规或有害信息；\n" +
                "    （2）侵犯他人知识产权或其他合法权益；\n" +
                "    （3）进行任何形式的欺诈、洗钱或其他违法活动；\n" +
                "    （4）干扰本平台的正常运营；\n" +
                "    （5）其他违反法律法规或本协议的行为。\n\n" +
                "4.3 如您违反上述规定，我们有权采取警告、限制功能、冻结账户、注销账户等措施，" +
                "并保留追究法律责任的权利。"
            )

            SectionTitle("五、知识产权")
            SectionContent(
                "5.1 本平台的所有内容，包括但不限于文字、图片、音频、视频、软件、程序、界面设计等，" +
                "均受知识产权法律保护。\n\n" +
                "5.2 您购买的数字藏品，仅获得该藏品的收藏权和在本平台规定范围内的展示、转赠权利，" +
                "不代表获得相关作品的知识产权。\n\n" +
                "5.3 未经权利人许可，您不得对数字藏品进行复制、修改、传播或用于商业用途。"
            )

            SectionTitle("六、隐私保护")
            SectionContent(
                "6.1 我们重视用户隐私保护。有关个人信息的收集、使用、存储、保护等事项，" +
                "请参阅《隐私政策》。\n\n" +
                "6.2 为完成实名认证、交易等服务，您需要提供真实的身份信息。" +
                "我们将依法保护您的个人信息安全。"
            )

            SectionTitle("七、免责声明")
            SectionContent(
                "7.1 本平台上的数字藏品价格可能存在波动，您应当根据自身情况理性消费，自行承担相应风险。\n\n" +
                "7.2 因不可抗力、系统故障、网络原因等非我们过错导致的服务中断或数据丢失，" +
                "我们不承担赔偿责任，但将尽力减少对您的影响。\n\n" +
                "7.3 您理解并同意，本平台仅提供信息展示和交易撮合服务，" +
                "不对数字藏品的投资价值作任何承诺或保证。"
            )

            SectionTitle("八、争议解决")
            SectionContent(
                "8.1 本协议的订立、履行、解释及争议解决均适用中华人民共和国法律。\n\n" +
                "8.2 如发生争议，双方应首先友好协商解决；协商不成的，" +
                "任何一方均可向本平台运营方所在地有管辖权的人民法院提起诉讼。"
            )

            SectionTitle("九、其他条款")
            SectionContent(
                "9.1 本协议的任何条款被认定为无效或不可执行的，不影响其他条款的效力。\n\n" +
                "9.2 我们未行使或延迟行使本协议项下的任何权利，不构成对该权利的放弃。\n\n" +
                "9.3 本协议构成双方就本协议主题事项的完整协议，取代之前的所有口头或书面协议。"
            )

            // This 16 dp adds to the end of the last section body; no SectionTitle spacing applies
            // before this line.
            Spacer(Modifier.height(16.dp))
            Text(
                "如您对本协议有任何疑问，请联系客服：support@lumora.example",
                style = MaterialTheme.typography.bodySmall,
                color = textTertiary
            )
            // The final spacer keeps the last line from sitting flush against the bottom edge when
            // scrolled to the end.
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    // Because the spacer comes first, every heading, including the first, gets 20 dp above it,
    // then 8 dp before its body.
    Spacer(Modifier.height(20.dp))
    Text(title, color = textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun SectionContent(content: String) {
    // The line height is the theme's bodyMedium line height times 1.5; for example, 20 sp becomes
    // 30 sp.
    Text(content, style = MaterialTheme.typography.bodyMedium, color = textSecondary, lineHeight = MaterialTheme.typography.bodyMedium.lineHeight * 1.5)
}

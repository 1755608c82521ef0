/*
 * Renders the help center: a fixed top bar over a scrolling column with a welcome card, category
 * filter chips, an expandable FAQ list built from faqList, and two contact cards, with a feedback
 * dialog and a toast layered above. Screen-local state (selected category, expanded questions,
 * dialog visibility) lives in remembered Compose state, while the submitting flag and one-shot
 * results come from HelpCenterViewModel. Submitting feedback only calls the view model; the dialog
 * closes when the view model's FeedbackSubmitted event arrives, and each handled event is cleared
 * so a later one is seen. FAQCard and FeedbackDialog are private and used only by
 * HelpCenterScreen.
 */
package com.alnovia.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.backgroundSecondary
import com.alnovia.ui.theme.pink400
import com.alnovia.ui.theme.pink50
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.slate200
import com.alnovia.ui.theme.textHint
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import kotlinx.coroutines.launch

/**
 * Help Center screen
 */
@Composable
fun HelpCenterScreen(
    onBack: () -> Unit,
    viewModel: HelpCenterViewModel = hiltViewModel()
) {
    // Needed only to reach the clipboard system service when the email card is tapped.
    val context = LocalContext.current
    // Only isSubmitting is read from this state, to lock the feedback dialog while a request is in
    // flight.
    val uiState by viewModel.uiState.collectAsState()
    // collectAsState() with no initial value exists only for StateFlow, so this holds the latest
    // event until clearEvent resets it; null means nothing is pending.
    val event by viewModel.events.collectAsState()
    // Set true by tapping the feedback card; set false by dismissing the dialog or by a
    // FeedbackSubmitted event.
    var showFeedbackDialog by remember { mutableStateOf(false) }
    // Keyed by question text; a snapshot map, so each toggle triggers recomposition. An absent key
    // counts as collapsed, and because the map outlives filter changes, a card hidden by a
    // category filter keeps its expanded flag.
    val expandedFaqs = remember { mutableStateMapOf<String, Boolean>() }
    // Remembered so the same toast state is shared by the event handler and the email click, and
    // rendered by the toast host drawn last in the Box.
    val toastState = remember { ToastState() }
    // Tied to this composition, so a toast launched from the email click is cancelled if the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Restarts whenever the event value changes. A StateFlow skips equal consecutive values, so
    // clearing back to null after handling lets a second identical event register as a change and
    // run this block again.
    LaunchedEffect(event) {
        // Copies the delegated property into a local, since smart casts don't work on a
        // by-delegated value; this is what lets current.message be read in the Error branch.
        when (val current = event) {
            is HelpCenterEvent.FeedbackSubmitted -> {
                // The dialog closes only on confirmed success; on an Error event it stays open
                // with the typed text intact.
                showFeedbackDialog = false
                toastState.showSuccess("感谢您的反馈！", "我们会尽快处理")
                viewModel.clearEvent()
            }
            is HelpCenterEvent.Error -> {
                // The view model's message is shown as-is, with no subtitle.
                toastState.showError(current.message)
                viewModel.clearEvent()
            }
            // null is the cleared state after clearEvent, so nothing is shown.
            null -> Unit
        }
    }

    // A missing entry is read as false, so the first tap on a question stores true, the second
    // false, and so on.
    val toggleFaq = { faqId: String ->
        expandedFaqs[faqId] = !(expandedFaqs[faqId] ?: false)
    }
    // distinct() keeps first-occurrence order, so with the current faqList the chips follow the
    // order in which categories first appear: five categories after the "all" chip. The list is
    // recomputed on each recomposition.
    val faqCategories = faqList.map { it.category }.distinct()
    // null means no filter, and the "all" chip shows as selected.
    var selectedCategory by remember { mutableStateOf<String?>(null) }

    // Derived on every recomposition rather than stored; for example, choosing the 藏品相关 category
    // yields three entries, and null yields all ten.
    val filteredFaqs = if (selectedCategory != null) {
        faqList.filter { it.category == selectedCategory }
    } else {
        faqList
    }

    // The Box stacks the dialog and the toast over the main column; the toast is declared last, so
    // it draws on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundPrimary)
        ) {
            // Kept outside the scrolling column, so it stays fixed while the content scrolls.
            TopAppBar(
                title = {
                    Text("帮助中心")
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                    painter = painterResource(AlnoViaIcons.arrowBack),
                    contentDescription = "返回"
                )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundPrimary
                )
            )

            // Only this inner column scrolls; fillMaxSize here fills the space left under the top
            // bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Welcome Card
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    shape = RoundedCornerShape(20.dp),
                    color = pink50
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Catmint Avatar
                        Surface(
                            modifier = Modifier.size(80.dp),
                            shape = CircleShape,
                            color = Color.White
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                Icon(
                    painter = painterResource(AlnoViaIcons.smartToy),
                    contentDescription = null,
                    tint = pink500,
                    modifier = Modifier.size(50.dp)
                )
                            }
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        Icon(
                    painter = painterResource(AlnoViaIcons.starFour),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = pink400
                )

                        Text(
                            "有什么可以帮助您的吗？",
                            style = MaterialTheme.typography.titleSmall,
                            color = textPrimary
                        )

                        Text(
                            "猫薄荷专属客服为您服务~",
                            style = MaterialTheme.typography.bodySmall,
                            color = textSecondary
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Quick Categories
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping this always resets to null, whatever chip was selected.
                    FilterChip(
                        selected = selectedCategory == null,
                        onClick = { selectedCategory = null },
                        label = { Text("全部") },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = pink500,
                            selectedLabelColor = Color.White
                        )
                    )

                    // Each chip toggles: tapping category A selects A, tapping A again returns to
                    // null (all), and tapping B while A is selected switches straight to B.
                    faqCategories.forEach { category ->
                        FilterChip(
                            selected = selectedCategory == category,
                            onClick = {
                                selectedCategory = if (selectedCategory == category) null else category
                            },
                            label = { Text(category) },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = pink500,
                                selectedLabelColor = Color.White
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // FAQ List
                Text(
                    "常见问题",
                    style = MaterialTheme.typography.titleMedium,
                    color = textPrimary,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )

                Spacer(modifier = Modifier.height(12.dp))

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each card reads its expansion from the map by question text, so showing a
                    // category again restores cards exactly as they were left.
                    filteredFaqs.forEach { faq ->
                        val isExpanded = expandedFaqs[faq.question] == true
                        // The toggle is keyed by question text, so two entries with the same
                        // question would open and close together.
                        FAQCard(
                            faq = faq,
                            isExpanded = isExpanded,
                            onClick = { toggleFaq(faq.question) }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // Contact Support
                Text(
                    "没有找到答案？",
                    style = MaterialTheme.typography.titleMedium,
                    color = textPrimary,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )

                // Tapping anywhere on the card below sets showFeedbackDialog, which composes
                // FeedbackDialog at the end of the outer Box.
                Spacer(modifier = Modifier.height(12.dp))

                // Online Feedback
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clickable { showFeedbackDialog = true },
                    shape = RoundedCornerShape(16.dp),
                    color = backgroundCard
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .background(pink50, RoundedCornerShape(10.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                    painter = painterResource(AlnoViaIcons.chatBubble),
                    contentDescription = null,
                    tint = pink500,
                    modifier = Modifier.size(24.dp)
                )
                        }
                        Spacer(modifier = Modifier.width(14.dp))
                        // weight(1f) gives the text column all remaining width, which pushes the
                        // trailing chevron to the row's end.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                "在线反馈",
                                style = MaterialTheme.typography.bodyMedium,
                                color = textPrimary
                            )
                            Text(
                                "我们会在24小时内回复",
                                style = MaterialTheme.typography.bodySmall,
                                color = textTertiary
                            )
                        }
                        Icon(
                    painter = painterResource(AlnoViaIcons.chevronRight),
                    contentDescription = null,
                    tint = textHint,
                    modifier = Modifier.size(16.dp)
                )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Email Contact
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clickable {
                            // The clipboard manager is looked up at click time from the
                            // composition's context.
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // "email" is only the clip's label. The copied text, the subtitle
                            // shown in this card and the toast subtitle are three separate
                            // literals, so they must be changed together.
                            clipboard.setPrimaryClip(ClipData.newPlainText("email", "support@helpdesk.example"))
                            // showSuccess is called from coroutines elsewhere in this screen too,
                            // so the non-suspending click handler launches it in the remembered
                            // scope.
                            coroutineScope.launch { toastState.showSuccess("邮箱已复制", "support@helpdesk.example") }
                        },
                    shape = RoundedCornerShape(16.dp),
                    color = backgroundCard
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Same tile layout as the feedback card, but the background is a fixed
                        // color at 10% alpha behind an icon tinted with the same color at full
                        // strength.
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .background(Color(0xFF6366F1).copy(alpha = 0.1f), RoundedCornerShape(10.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                    painter = painterResource(AlnoViaIcons.email),
                    contentDescription = null,
                    tint = Color(0xFF6366F1),
                    modifier = Modifier.size(24.dp)
                )
                        }
                        Spacer(modifier = Modifier.width(14.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                "邮件联系",
                                style = MaterialTheme.typography.bodyMedium,
                                color = textPrimary
                            )
                            Text(
                                "support@helpdesk.example",
                                style = MaterialTheme.typography.bodySmall,
                                color = textTertiary
                            )
                        }
                        Icon(
                    painter = painterResource(AlnoViaIcons.copy),
                    contentDescription = null,
                    tint = textHint,
                    modifier = Modifier.size(16.dp)
                )
                    }
                }

                // Extra space after the last card, so it can scroll well clear of the bottom edge.
                Spacer(modifier = Modifier.height(100.dp))
            }
        }

        // Feedback Dialog
        if (showFeedbackDialog) {
            // Composed only while the flag is true, so its remembered draft and type reset each
            // time it opens. onSubmit never closes it; closing waits for the FeedbackSubmitted
            // event.
            FeedbackDialog(
                onDismiss = { showFeedbackDialog = false },
                onSubmit = { type, content ->
                    viewModel.submitFeedback(type, content)
                },
                isSubmitting = uiState.isSubmitting
            )
        }

        // Toast
        AlnoViaToast(toastState)
    }
}

/**
 * Stateless: expansion is owned by the caller and passed in, and taps are only reported through
 * onClick.
 */
@Composable
private fun FAQCard(
    faq: FAQItem,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    // animateContentSize makes the card's height change smoothly as the answer appears or
    // disappears; the Surface clips content and ripple to its rounded shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = RoundedCornerShape(12.dp),
        color = backgroundCard
    ) {
        // clickable comes before padding, so the whole card, padding included, is the tap target.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    faq.question,
                    style = MaterialTheme.typography.bodyMedium,
                    color = textPrimary,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The chevron points right when collapsed and turns 90 degrees when expanded; the
                // rotation switches instantly and is not animated.
                Icon(
                    painter = painterResource(AlnoViaIcons.chevronRight),
                    contentDescription = null,
                    tint = textHint,
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(if (isExpanded) 90f else 0f)
                )
            }

            // Size and fade animations are combined; the answer stays composed until the exit
            // animation ends.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Column {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        faq.answer,
                        style = MaterialTheme.typography.bodySmall,
                        color = textTertiary,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

/**
 * Owns the draft text and selected type, and reports both through onSubmit(type, content). While
 * isSubmitting is true, every input, chip and button is disabled and dismissal is blocked.
 */
@Composable
private fun FeedbackDialog(
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
    isSubmitting: Boolean = false
) {
    // Starts empty on each opening, because the caller removes the dialog from composition when it
    // is hidden.
    var feedbackText by remember { mutableStateOf("") }
    // Defaults to the first entry of feedbackTypes; it must equal one of those strings for any
    // chip to show as selected.
    var selectedType by remember { mutableStateOf("问题反馈") }

    // Rebuilt on every recomposition; its order decides which row each type lands in.
    val feedbackTypes = listOf("问题反馈", "功能建议", "BUG报告", "其他")

    // Tapping outside or pressing back is ignored while submitting, so the dialog stays open until
    // the view model's result arrives.
    AlertDialog(
        onDismissRequest = { if (!isSubmitting) onDismiss() },
        confirmButton = {
            Button(
                onClick = { onSubmit(selectedType, feedbackText) },
                enabled = feedbackText.isNotBlank() && !isSubmitting,
                colors = ButtonDefaults.buttonColors(
                    containerColor = pink500,
                    disabledContainerColor = slate200
                ),
                shape = RoundedCornerShape(12.dp)
            ) {
                // The label switches to a progress text while the button is disabled for
                // submission.
                Text(
                    if (isSubmitting) "提交中..." else "提交反馈"
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isSubmitting) {
                Text("取消")
            }
        },
        title = {
            Text("在线反馈")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(
                    "反馈类型",
                    style = MaterialTheme.typography.bodySmall,
                    color = textTertiary
                )

                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // The first two types fill the first row.
                    feedbackTypes.take(2).forEach { type ->
                        FilterChip(
                            selected = selectedType == type,
                            onClick = { selectedType = type },
                            label = { Text(type) },
                            enabled = !isSubmitting,
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = pink500,
                                selectedLabelColor = Color.White
                            )
                        )
                    }
                }

                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // All remaining types go in the second row, so any type added to the list
                    // appears there.
                    feedbackTypes.drop(2).forEach { type ->
                        FilterChip(
                            selected = selectedType == type,
                            onClick = { selectedType = type },
                            label = { Text(type) },
                            enabled = !isSubmitting,
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = pink500,
                                selectedLabelColor = Color.White
                            )
                        )
                    }
                }

                Text(
                    "详细描述",
                    style = MaterialTheme.typography.bodySmall,
                    color = textTertiary
                )

                // The button needs non-blank text, but the text is sent exactly as typed,
                // untrimmed; for example, "  ab  " is submitted with its spaces. The field is
                // fixed at 120dp tall and scrolls internally.
                OutlinedTextField(
                    value = feedbackText,
                    onValueChange = { feedbackText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    placeholder = { Text("请详细描述您遇到的问题或建议...") },
                    enabled = !isSubmitting,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary,
                        cursorColor = pink500,
                        focusedBorderColor = pink400,
                        unfocusedBorderColor = slate100
                    ),
                    textStyle = MaterialTheme.typography.bodySmall.copy(color = textPrimary)
                )

                Text(
                    "我们会在24小时内通过站内消息回复您",
                    style = MaterialTheme.typography.labelSmall,
                    color = textHint,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        },
        shape = RoundedCornerShape(24.dp),
        containerColor = backgroundCard
    )
}

/**
 * A public, static FAQ source. Its order sets both the category chip order and the card order, its
 * category strings are the only source of filter chips, and each question doubles as the expansion
 * key, so questions must stay unique; all ten currently are.
 */
val faqList = listOf(
    FAQItem("如何购买盲盒？", "在首页或发现页面选择您喜欢的盲盒系列，点击进入详情页，选择购买数量后点击「立即购买」按钮即可完成购买。购买成功后，系统会自动开盒并将藏品放入您的收藏空间。", "购买相关"),
    FAQItem("盲盒购买后可以退款吗？", "由于盲盒的特殊性质（开盒即揭晓结果），一经购买成功并完成开盒，不支持退款。请您在购买前仔细了解盲盒内容和规则。", "购买相关"),
    FAQItem("什么是稀有度？SSR/SR/R/N 有什么区别？", "稀有度代表藏品的珍稀程度：\n• SSR（超稀有）：出现概率约 1%，最珍贵\n• SR（稀有）：出现概率约 10%\n• R（普通稀有）：出现概率约 30%\n• N（普通）：出现概率约 59%\n\n稀有度越高的藏品通常具有更精美的设计和更高的收藏价值。", "藏品相关"),
    FAQItem("如何查看我的藏品？", "点击底部导航栏中央的盲盒按钮，即可进入您的收藏空间，查看已拥有的所有藏品。您还可以按系列、稀有度筛选藏品。", "藏品相关"),
    FAQItem("藏品可以转赠给朋友吗？", "可以的。在收藏空间点击藏品进入详情，选择「转赠」功能，输入对方的账户信息即可完成转赠。请注意，转赠一旦完成将无法撤销。", "藏品相关"),
    FAQItem("如何获得积分？", "您可以通过以下方式获得积分：\n• 开启盲盒：每次开盒可获得10~50积分\n• 邀请好友：好友注册成功可获得500积分\n• 参与活动：完成各类活动任务\n\n积分可用于兑换专属福利和提升会员等级。", "积分与会员"),
    FAQItem("VIP 会员有什么特权？", "VIP 会员根据等级享有不同特权：\n• 购买折扣（最高7.5折）\n• 专属头像框\n• 限定款优先购买权\n• 专属客服通道\n• 线下活动邀请等\n\n累积积分可自动升级会员等级。", "积分与会员"),
    FAQItem("邀请好友有什么奖励？", "每成功邀请一位好友注册并完成首次购买，您将获得：\n• 100 积分奖励\n• 限量版「邀请达人」徽章\n\n好友使用您的邀请码注册，双方都能获得奖励哦！", "邀请相关"),
    FAQItem("如何联系客服？", "如果您遇到任何问题，可以通过本页面底部的「在线反馈」功能提交问题，我们的客服团队会在24小时内回复您。您也可以发送邮件至 support@helpdesk.example。", "其他"),
    FAQItem("账号可以注销吗？", "可以的。如需注销账号，请在「设置」-「账号安全」中申请注销。注销前请确保账号内无未使用的积分和待处理的订单。账号注销后所有数据将被清除且无法恢复。", "其他")
)

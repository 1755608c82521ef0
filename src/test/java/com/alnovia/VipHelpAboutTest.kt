/*
 * Covers the VIP, help and about pages opened from the profile tab, checking screen text, the
 * feedback the backend received and the system clipboard. The VIP test seeds its account through
 * API helpers and direct edits to the backend before logging in through the UI.
 */
package com.alnovia

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

class VipHelpAboutTest : AppTest() {
    private fun openProfileEntry(entry: String) {
        click("我的")
        click(entry)
    }

    @Test
    fun vipPageShowsLevelFromPointsTableAndPagedHistory() {
        val token = signUp("alice")
        backend.user("alice").points = 5000
        repeat(21) { buy(token, "p5") }
        // register = false logs into the account already seeded above, so the VIP page loads its
        // changed points.
        logIn(register = false)
        openProfileEntry("会员中心")
        // The header (info) and the level list (levels) come from separate requests; both name Lv.2.
        waitText("距离下一等级还差 100 积分")
        waitText("Lv.5 传奇藏家")
        assertEquals(2, compose.onAllNodesWithText("Lv.2 进阶藏家").fetchSemanticsNodes().size)
        waitText("兑换「云端小熊」", substring = true)
        val list = compose.onNode(hasScrollToNodeAction())
        // The sign-up reward is the oldest record, so it only appears once 加载更多 has fetched the
        // page after the purchase records; waitGone shows no further page is left.
        list.performScrollToNode(hasText("加载更多"))
        click("加载更多")
        waitGone("加载更多")
        list.performScrollToNode(hasText("新用户奖励"))
        text("+1000").assertExists()
    }

    @Test
    fun faqChipsFilterAndQuestionsExpand() {
        logIn()
        openProfileEntry("帮助中心")
        click("积分与会员")
        waitGone("如何购买盲盒？")
        click("如何获得积分？")
        waitText("您可以通过以下方式获得积分", substring = true)
    }

    @Test
    fun feedbackNeedsContentAndIsSent() {
        logIn()
        openProfileEntry("帮助中心")
        click("在线反馈")
        waitText("提交反馈")
        // Of the two 提交反馈 nodes, the last is the button, which stays disabled while the text is
        // empty.
        compose.onAllNodesWithText("提交反馈").onLast().assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("藏品详情页加载慢")
        click("提交反馈")
        waitText("感谢您的反馈！")
        assertEquals(listOf("问题反馈" to "藏品详情页加载慢"), backend.feedback)
    }

    @Test
    fun supportEmailIsCopied() {
        logIn()
        openProfileEntry("帮助中心")
        click("邮件联系")
        waitText("邮箱已复制")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@helpdesk.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aboutPageOpensItsLegalDialogs() {
        logIn()
        openProfileEntry("关于我们")
        click("用户协议")
        click("我知道了")
        // Waiting for 我知道了 to vanish keeps the second dialog's button from being confused with the
        // first.
        waitGone("我知道了")
        click("隐私政策")
        click("我知道了")
        waitGone("我知道了")
    }
}

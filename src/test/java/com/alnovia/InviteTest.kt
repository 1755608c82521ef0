/*
 * Covers the invite screen on the profile tab: code generation, copy and share, entering a
 * friend's code under the server's rules, and the paged friend list. openInvite runs its before
 * hook after alice's sign-up but before login, for setup that must exist when the screen first
 * loads. It then waits until the backend holds her code and the UI shows it. Other users are
 * registered over the API, so the screen's stats and list change only on the server.
 */
package com.alnovia

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InviteTest : AppTest() {
    private fun openInvite(before: () -> Unit = {}): String {
        signUp("alice")
        before()
        logIn(register = false)
        click("我的")
        click("邀请好友")
        // The code is generated by the app when missing; polling the backend waits for that call
        // rather than for UI text.
        waitFor { backend.user("alice").inviteCode != null }
        return backend.user("alice").inviteCode!!.also { waitText(it) }
    }

    private fun useCode(code: String) {
        // The dialog has one text field; replacing its text removes whatever code was typed
        // before.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        click("确认")
    }

    @Test
    fun codeIsGeneratedWhenMissingAndRefreshReloadsStats() {
        val code = openInvite()
        waitText("邀请码已生成")
        text("获得奖励").assertExists()
        // Registering bob with alice's code outside the app changes her stats only on the server;
        // the refresh icon must reload them.
        api("auth/register", """{"username":"bob","password":"secret1","inviteCode":"$code"}""")
        clickIcon("刷新")
        waitText("100")
        waitText("bob")
    }

    @Test
    fun copyPutsCodeOnClipboardAndShareOpensChooser() {
        val code = openInvite()
        clickIcon("复制")
        waitText("已复制邀请码！")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's first item must equal the code exactly, while the shared text below only
        // needs to contain it.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        click("分享邀请码")
        scenario.onActivity {
            val chooser = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
        }
    }

    @Test
    fun usingCodesFollowsTheServersRules() {
        val friendCode = api("invite/generate", "{}", signUp("bob")).get("code").asString
        val otherCode = api("invite/generate", "{}", signUp("carol")).get("code").asString
        val ownCode = openInvite()
        click("输入好友邀请码")
        // A five-character code keeps the confirm button disabled, so this input is refused before
        // anything is sent.
        compose.onNode(hasSetTextAction()).performTextReplacement("ABC12")
        compose.onAllNodesWithText("确认").onLast().assertIsNotEnabled()
        // The next three codes are answered by the server in turn: an unknown code, alice's own
        // code, then bob's valid one.
        useCode("ZZZZZZZZ")
        waitText("邀请码不存在")
        useCode(ownCode)
        waitText("不能使用自己的邀请码")
        useCode(friendCode)
        waitText("获得 50 积分")
        // 1050 is the 1000 points alice has after login plus the 50-point reward.
        assertEquals(1050, backend.user("alice").points)
        click("输入好友邀请码")
        // Once one code has been used, another valid code is refused.
        useCode(otherCode)
        waitText("您已使用过邀请码")
        back()
        waitText("1050")
    }

    @Test
    fun friendsAreListedNewestFirstAndLoadMoreFetchesTheNextPage() {
        val code = api("invite/generate", "{}", signUp("alice")).get("code").asString
        (1..21).forEach { api("auth/register", """{"username":"friend$it","password":"secret1","inviteCode":"$code"}""") }
        logIn(register = false)
        click("我的")
        click("邀请好友")
        waitText("friend21")
        assertEquals(0, compose.onAllNodesWithText("friend1").fetchSemanticsNodes().size)
        // Compares the vertical positions of the two rows: friend21 must sit above friend20.
        val tops = listOf("friend21", "friend20").map { compose.onAllNodesWithText(it)[0].fetchSemanticsNode().boundsInRoot.top }
        assertTrue(tops[0] < tops[1])
        // The view model's first load and the screen's own refresh both fetch page 1; let the later one land first.
        val settled = System.currentTimeMillis() + 1_000
        // waitFor keeps pumping the UI while one second of wall time passes, unlike a plain sleep.
        waitFor { System.currentTimeMillis() > settled }
        click("加载更多")
        waitText("friend1")
    }
}

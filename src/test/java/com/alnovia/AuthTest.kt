/*
 * Drives login, registration, the legal pages, session restore, forced logout and system back
 * through the UI. Each test starts from the cleared DataStore and the fresh backend that AppTest
 * sets up. Accounts are mostly created over the API with signUp, so the UI steps only type
 * credentials. Server state such as sessions, the disabled flag and inviter ids is changed or read
 * directly on the backend object to force or check outcomes. Toast text is read back through
 * Robolectric's ShadowToast.
 */
package com.alnovia

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AuthTest : AppTest() {
    @Test
    fun startSettlesSessionThenShowsLogin() {
        waitText("Welcome to")
        text("AlnoVia").assertExists()
    }

    @Test
    fun loginRefusesWrongPasswordThenEntersShellWithTabs() {
        signUp("alice")
        typeCredentials("alice", "wrong-pass")
        click("登录")
        waitText("用户名或密码错误")
        // Index 1 is the login form's second text field, the password field that typeCredentials
        // filled. It is cleared first so the retyped password is not appended to the wrong one.
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("secret1")
        click("登录")
        waitText("精选藏品")
        click("收藏")
        waitText("我的藏品")
        click("我的")
        waitText("我的订单")
        click("首页")
        waitText("精选藏品")
    }

    @Test
    fun registerChecksPasswordsAndTermsThenUsesInviteCode() {
        // Creates an inviter over the API and generates its code with the returned token, so the
        // UI registration can enter a code the server knows.
        val code = api("invite/generate", "{}", signUp("inviter")).get("code").asString
        click("注册")
        waitText("确认密码")
        text("用户名").performTextInput("newbie")
        text("密码").performTextInput("secret1")
        text("确认密码").performTextInput("secret2")
        text("邀请码（选填）").performTextInput(code)
        // The terms box is still unticked, so the register button stays disabled even with every
        // field filled. It is the last node with that text because the tab label shares it.
        compose.onAllNodesWithText("注册").onLast().assertIsNotEnabled()
        compose.onNode(isToggleable()).performClick()
        click("注册")
        waitText("两次输入的密码不一致")
        // Index 2 is the confirm-password field; its mismatched value is replaced so the next
        // attempt passes the comparison.
        compose.onAllNodes(hasSetTextAction())[2].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("secret1")
        click("注册")
        waitText("精选藏品")
        // The invite link is checked on the server; waitFor keeps the app running until the
        // registration has been processed.
        waitFor { backend.user("newbie").invitedBy == backend.user("inviter").id }
        click("我的")
        // The profile tab must show 1050, the balance InviteTest also expects after a 50-point
        // invite reward.
        waitText("1050")
    }

    @Test
    fun legalPagesOpenFromRegisterTabAndComeBack() {
        click("注册")
        click("用户协议")
        waitText("用户服务协议", substring = true)
        compose.onNodeWithContentDescription("返回").performClick()
        waitText("Welcome to")
        click("注册")
        click("隐私政策")
        waitText("AlnoVia 隐私政策")
        // The first clickable node on the privacy page is used as a second way back, next to the
        // content description used on the agreement page.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        waitText("Welcome to")
    }

    @Test
    fun restartWithSavedTokenSkipsLogin() {
        logIn()
        // Relaunching keeps the DataStore, which only startApp clears, so the saved token must
        // lead straight to the marketplace.
        scenario.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitText("精选藏品")
        assertEquals(0, compose.onAllNodesWithText("Welcome to").fetchSemanticsNodes().size)
    }

    @Test
    fun expiredTokenOrDisabledAccountReturnsToLogin() {
        logIn()
        // Dropping every server session invalidates the stored token. The next profile request
        // must send the app back to login with the expiry toast.
        backend.sessions.clear()
        click("我的")
        waitText("Welcome to")
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        // register = false because alice already exists on this backend.
        logIn(register = false)
        backend.user("alice").disabled = true
        click("我的")
        waitText("Welcome to")
        assertEquals("账号已被禁用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutAndSystemBackFollowTheShell() {
        logIn()
        click("我的")
        click("设置")
        click("用户协议")
        waitText("用户服务协议", substring = true)
        // Each system back steps one level: from the agreement to settings, then to the profile
        // tab, then to the home tab.
        back()
        waitText("退出登录")
        back()
        waitText("我的订单")
        back()
        waitText("精选藏品")
        click("我的")
        click("设置")
        click("退出登录")
        waitText("Welcome to")
    }
}

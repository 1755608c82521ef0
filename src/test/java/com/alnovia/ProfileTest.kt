/*
 * Drives the profile tab and its settings screens on Robolectric through Compose semantics,
 * checking both what the screens show and what the backend recorded. Each test logs in through
 * helpers inherited from AppTest, moves by clicking visible labels, and waits for text to appear
 * or vanish before the next step, because server replies arrive asynchronously. The default login
 * leaves alice with password secret1, which the password tests rely on. Native graphics mode makes
 * Bitmap.compress write real JPEG bytes for the avatar upload.
 */
package com.alnovia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTest() {
    /**
     * Shared entry for the settings tests: logs in, opens settings and, when a label is given, one
     * page below it.
     */
    private fun openSettings(page: String? = null) {
        logIn()
        click("我的")
        click("设置")
        page?.let { click(it) }
    }

    @Test
    fun profileShowsServerDataAndEveryEntryOpensItsPage() {
        logIn()
        click("我的")
        waitText("alice")
        waitText("1000")
        text("进阶藏家").assertExists()
        waitText("Lv.2")
        text("未实名").assertExists()
        listOf(
            "我的心愿单" to "心愿单还是空的", "我的订单" to "暂无订单", "会员中心" to "等级权益",
            "实名认证" to "请填写真实登记的姓名", "邀请好友" to "您的专属邀请码", "消息通知" to "暂无通知",
            "帮助中心" to "常见问题", "关于我们" to "核心功能", "设置" to "退出登录",
        ).forEach { (entry, page) ->
            click(entry)
            waitText(page)
            back()
            // Waiting for the page text to vanish and 粉丝 to return makes sure the profile is back
            // before the next entry is clicked.
            waitGone(page)
            waitText("粉丝")
        }
    }

    @Test
    fun editedProfileIsSavedAndShownAgain() {
        openSettings("个人资料")
        waitText("编辑资料")
        text("个性签名").performTextInput("热爱收藏")
        text("地区").performTextInput("上海")
        click("保存")
        waitText("资料已更新")
        // Checks the server's copy, so a save that only changed local state would not pass.
        assertEquals("热爱收藏", backend.user("alice").profile["bio"])
        back()
        click("个人资料")
        waitText("热爱收藏")
        waitText("上海")
    }

    @Test
    fun pickedImageIsUploadedAsTheNewAvatar() {
        openSettings("个人资料")
        click("更换头像")
        val file = File(context.cacheDir, "avatar.jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        scenario.onActivity {
            // No real picker runs: the test takes the recorded ACTION_GET_CONTENT request and
            // answers it with RESULT_OK and the file's Uri.
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        waitText("头像已更新")
        // The new avatar must be a URL under the backend's files/ path, backed by exactly one
        // stored upload.
        assertTrue(backend.user("alice").avatar!!.startsWith(backend.baseUrl + "files/"))
        assertEquals(1, backend.uploads.size)
    }

    @Test
    fun switchesKeepTheirStateAcrossRestartAndDarkModeShowsItsToast() {
        openSettings()
        waitText("退出登录")
        // Switches are picked by position in the semantics tree; index 1 is the sound switch, as
        // its toast shows.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        waitText("应用音效已关闭")
        click("深色模式")
        waitText("深色模式暂未适配")
        scenario.close()
        // A fresh activity holds none of the old UI state, so the switches can only still be off
        // if their values were stored.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        click("我的")
        click("设置")
        waitText("退出登录")
        compose.onAllNodes(isToggleable())[0].assertIsOff()
        compose.onAllNodes(isToggleable())[1].assertIsOff()
        // A toast shown a second after another keeps its own 2.5 s.
        compose.mainClock.autoAdvance = false
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodes(isToggleable())[1].performClick()
        // The second toast starts at 1000 ms, so at 3000 ms it has 500 ms left; a timer shared
        // with the first toast would have ended it at 2500 ms.
        compose.mainClock.advanceTimeBy(2000)
        text("应用音效已开启").assertExists()
    }

    @Test
    fun changePasswordRefusesWrongOldPasswordThenLogsInWithNewOne() {
        openSettings("账号安全")
        click("修改密码")
        text("当前密码").performTextReplacement("wrong12")
        text("新密码 (至少6位)").performTextReplacement("newpass1")
        text("确认新密码").performTextReplacement("newpass1")
        click("确认修改")
        waitText("原密码错误")
        // Only the first text field, the current password, is rewritten; the new-password fields
        // keep newpass1 for the retry.
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("secret1")
        click("确认修改")
        waitText("密码修改成功")
        back()
        click("退出登录")
        // Logging in with register = false and the new password shows the change reached the
        // server.
        logIn("alice", "newpass1", register = false)
    }

    @Test
    fun deleteAccountRefusesWrongPasswordThenEndsAtLogin() {
        openSettings("账号安全")
        click("注销账户")
        text("输入当前密码确认").performTextReplacement("wrong12")
        click("确认注销")
        waitText("密码错误")
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("secret1")
        click("确认注销")
        waitText("Welcome to")
        typeCredentials("alice", "secret1")
        click("登录")
        waitText("用户名或密码错误")
    }
}

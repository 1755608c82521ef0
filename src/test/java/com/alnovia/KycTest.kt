/*
 * Tests real-name verification from the profile tab: the local form checks, the camera permission
 * request, and the WebView activity that shows the backend's page. verifyOnPage submits the form
 * and catches the for-result intent the main activity starts. It builds KycWebViewActivity from
 * that intent, then either completes the page on the server and feeds the completion URL to the
 * WebViewClient, or presses back. Finally it passes the page's result code to the main activity
 * through receiveResult, which is how the main screen learns the outcome in these tests.
 */
package com.alnovia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.performTextReplacement
import com.alnovia.ui.profile.KycWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class KycTest : AppTest() {
    private fun openKyc(cameraGranted: Boolean = true) {
        // The camera permission is granted up front unless a test needs the permission request to
        // be answered by hand.
        if (cameraGranted) shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        logIn()
        click("我的")
        click("实名认证")
        waitText("请填写真实登记的姓名")
    }

    private fun submit(name: String, id: String) {
        // An empty argument leaves that field untouched, which lets a test submit blank fields.
        if (name.isNotEmpty()) text("请填写真实登记的姓名").performTextReplacement(name)
        if (id.isNotEmpty()) text("请填写您的身份证号码").performTextReplacement(id)
        click("下一步：人脸认证")
    }

    /** Applies, opens the verification activity on the stand-in's page; the page's last step runs if [complete]. */
    private fun verifyOnPage(name: String, id: String, complete: Boolean): Intent {
        submit(name, id)
        var request: Intent? = null
        // The for-result intent exists only after the app has handled the submit, so it is polled.
        waitFor {
            scenario.onActivity { request = shadowOf(it).nextStartedActivityForResult?.intent }
            request != null
        }
        val page = Robolectric.buildActivity(KycWebViewActivity::class.java, request!!).setup().get()
        // The WebView is taken as the first child of the content view; the cast fails if the
        // layout differs.
        val webView = page.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        val url = shadowOf(webView).lastLoadedUrl
        // The loaded URL must carry the session the backend stored for alice.
        assertEquals(backend.baseUrl + "kyc/page?session=" + backend.user("alice").kyc.session, url)
        if (complete) {
            // Marks the session done on the server by calling the page's done path with the same
            // query.
            api(url.removePrefix(backend.baseUrl).replace("kyc/page?", "kyc/page/done?"))
            // Simulates the page redirecting to the completion URL; the activity must then finish
            // with RESULT_OK.
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(KycWebViewActivity.COMPLETION_URL)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        } else {
            // Back on the page must finish it with RESULT_CANCELED.
            page.onBackPressedDispatcher.onBackPressed()
        }
        assertEquals(true, page.isFinishing)
        val result = shadowOf(page).resultCode
        assertEquals(if (complete) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        // Delivers the page's result to the main activity under the original request.
        scenario.onActivity { shadowOf(it).receiveResult(request!!, result, null) }
        return request!!
    }

    @Test
    fun formRefusesMissingOrShortInputWithoutSending() {
        openKyc()
        submit("", "")
        waitText("请完善您的实名认证信息")
        // A 17-digit id fails the local length check, so nothing is sent and the server status
        // stays NOT_VERIFIED.
        submit("张三", "11010519491231002")
        waitText("请输入正确的18位身份证号码")
        assertEquals("NOT_VERIFIED", backend.user("alice").kyc.status)
    }

    @Test
    fun deniedCameraPermissionShowsItsToast() {
        openKyc(cameraGranted = false)
        // An 18-character id passes the form, so the camera permission is requested.
        submit("张三", "11010519491231002X")
        scenario.onActivity {
            val asked = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
            // Robolectric shows no permission dialog, so the request is answered with a denial
            // directly.
            it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        waitText("摄像头权限被拒绝，无法进行人脸识别")
        assertEquals("NOT_VERIFIED", backend.user("alice").kyc.status)
    }

    @Test
    fun completedPageVerifiesAndProfileShowsIt() {
        openKyc()
        verifyOnPage("张三", "11010519491231002X", complete = true)
        waitText("已完成实名认证")
        waitText("张*")
        // The id is masked: the first three and last four characters are kept and the middle
        // eleven are starred.
        text("110***********002X").assertExists()
        back()
        waitText("已实名")
    }

    @Test
    fun backingOutOfThePageCancels() {
        openKyc()
        verifyOnPage("张三", "11010519491231002X", complete = false)
        waitText("下一步：人脸认证")
        // waitFor gives the app time to report the cancel before the server status is checked.
        waitFor { backend.user("alice").kyc.status == "NOT_VERIFIED" }
    }

    @Test
    fun rejectedVerificationShowsReasonAndRetryReturnsToForm() {
        openKyc()
        // This 18-digit id fails the backend's id check, and the result screen must show that
        // reason after the page completes.
        verifyOnPage("张三", "110105194912310021", complete = true)
        waitText("失败原因：身份证号校验未通过")
        click("重新认证")
        waitText("请填写真实登记的姓名")
    }
}

/*
 * Opens the URL handed over by createIntent in a full-screen WebView with JavaScript turned on. It
 * watches each navigation for the completion address, and a match becomes the activity's result
 * and closes it.
 */
package com.alnovia.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity

/**
 * Shows the verification page. It finishes with RESULT_OK once the page loads COMPLETION_URL;
 * back finishes with RESULT_CANCELED.
 */
class KycWebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Any other URL returns false, so the WebView loads it itself.
                if (!request.url.toString().startsWith(COMPLETION_URL)) return false
                setResult(RESULT_OK)
                finish()
                return true
            }
        }
        setContentView(webView)
        // Without a url extra, an empty string is loaded instead of null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        /** The verification page's last step loads this URL. */
        const val COMPLETION_URL = "alnovia://kyc/complete"
        private const val EXTRA_URL = "url"

        /**
         * Stores the URL under the same key that onCreate reads back.
         */
        fun createIntent(activity: Activity, url: String): Intent =
            Intent(activity, KycWebViewActivity::class.java).putExtra(EXTRA_URL, url)
    }
}

/*
 * Shows the page named by the key_url extra in a WebView, starting from a cleared cookie store.
 * JavaScript and DOM storage are enabled, and the toolbar and content get inset padding.
 * PageWebViewClient then hides the progress bar and finishes the sign-in once the result page
 * loads. The theme must be set before super.onCreate for it to apply to the inflated views.
 */
package com.prilatix.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.ui.callbacks.BackButtonClickListener
import app.ui.callbacks.ToolbarTitleSyncRunnable
import app.util3.Alignment
import app.util3.ResourceUtils
import app.insets.createInsetsHelper as insetsFor
import com.prilatix.R

class LorsaRioWebViewActivity : AppActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        setTheme(ResourceUtils.getThemeForActivity(this))

        super.onCreate(savedInstanceState)


        // May be null, in which case the WebView is set up but nothing is loaded.
        val url = intent.getStringExtra("key_url")

        setContentView(R.layout.activity_webview)
        val webView = findViewById<WebView>(R.id.webview)!!

        // Start every session without cookies from earlier logins
        if (Build.VERSION.SDK_INT>= 22){
            // With a null callback the removal runs asynchronously, and flush writes the emptied
            // store to disk.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            // Before API 22 the same reset needs a CookieSyncManager to push the removals to
            // storage.
            val cookieSyncMngr = CookieSyncManager.createInstance(this)
            cookieSyncMngr.startSync()
            val cookieManager =   CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)


        toolbar.insetsFor().apply {
            addPaddingSides(Alignment.TOP , Alignment.HORIZONTAL)
            captureInitialInsets()
        }

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)!!

        // The runnable is posted only when a key_title extra is present, and it runs after
        // onCreate returns.
        intent.getStringExtra("key_title") ?.let {
            Handler().post(
                ToolbarTitleSyncRunnable(toolbar, this)
            )
        }


        // Cookies are accepted again after the reset, including third-party ones for this WebView,
        // so the loaded pages can set new ones.
        with( CookieManager.getInstance()){
            setAcceptThirdPartyCookies(webView, true)
            setAcceptCookie(true)
        }
        // Stays visible until PageWebViewClient hides it in onPageFinished.
        progressBar.setVisibility(ProgressBar.VISIBLE)

        findViewById<FrameLayout>(R.id.webViewLayout)!!.insetsFor().apply {
            addPaddingSides(Alignment.HORIZONTAL)
            captureInitialInsets()
        }

        webView.settings.domStorageEnabled = true

        // The client is attached before loadUrl, so the first page already goes through it.
        webView.webViewClient = PageWebViewClient(progressBar, this)
        webView.settings.javaScriptEnabled = true
        Log.d("docDeb", "url $url")
        url?.let {
            webView.loadUrl(it)
        }

        toolbar.setNavigationOnClickListener(
            BackButtonClickListener(this)
        )

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

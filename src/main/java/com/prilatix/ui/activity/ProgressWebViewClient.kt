/*
 * Hides the given progress bar and saves cookies when a page finishes loading. Every link is kept
 * in the same WebView.
 */
package com.prilatix.ui.activity

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

internal class ProgressWebViewClient(val progressBar: ProgressBar) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // Report the current page address to the page's "android" JavaScript interface
        if (view != null) {
            view.loadUrl("javascript:window.android.onUrlChange(window.location.href);")
        }
        // Runs after the script call is queued, so the bar hides whether or not the page handles
        // it.
        progressBar.setVisibility(ProgressBar.GONE)
        // Makes cookies from the finished page persistent.
        CookieManager.getInstance().flush()
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (view != null) {
            view.loadUrl(url)
        }

        return true
    }
}

/*
 * Keeps every link inside the same WebView by loading it there and reporting the navigation as
 * handled.
 */
package com.prilatix.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

internal class NewsWebViewClient : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String
    ): Boolean {
        if (view != null) {
            view.loadUrl(url)
        }

        return true
    }
}

package web

import android.webkit.WebView

/** Shows an HTML text (a ticket's message) in a web view. */
object WebViewHelper {
    @JvmStatic
    fun loadHtml(webView: WebView, html: String?) {
        webView.loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
    }
}

fun WebView.loadHtml(html: String?) = WebViewHelper.loadHtml(this, html)

fun WebView.loadDataInline(html: String?) = WebViewHelper.loadHtml(this, html)

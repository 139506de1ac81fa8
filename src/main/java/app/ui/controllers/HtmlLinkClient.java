/*
 * Keeps link navigation inside the WebView: it loads the URL itself and returns false, so the
 * WebView carries on with the load.
 */
package app.ui.controllers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HtmlLinkClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

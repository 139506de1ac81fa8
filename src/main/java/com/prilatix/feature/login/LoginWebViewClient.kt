/*
 * WebView callbacks for the login screen: each resource load rewrites the page's viewport tag, and
 * each finished page clears navigation on the fragment's view model and may start login.
 */
package com.prilatix.feature.login

import android.webkit.WebView
import android.webkit.WebViewClient

class LoginWebViewClient(private val fragment: WebViewLoginFragment) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)

        // Force a fixed 1024px wide layout scaled to the device width
        view?.evaluateJavascript(
            """
                    var viewportMeta = document.querySelector('meta[name="viewport"]');
                    if (viewportMeta) {
                        viewportMeta.setAttribute('content', 'width=1024, initial-scale=' + (document.documentElement.clientWidth / 1024));
                    }
                    """,
            null,
        )
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // Callbacks that arrive while the fragment is detached are ignored.
        if (fragment.isAdded) {
            fragment.viewModel.dismissNavigation()

            // This is a plain substring test, so ?message= anywhere in the URL starts login.
            if (url != null && "?message=" in url) {
                fragment.viewModel.login()
            }
        }
    }
}

/*
 * Drives the sign-in WebView of LorsaRioWebViewActivity. onPageFinished saves cookies and hides
 * the progress bar on matching pages. It also ends the activity once the page address carries a
 * code and state at the expected destination. shouldOverrideUrlLoading keeps http and https links
 * in the view and hands any other scheme to the system.
 */
package com.prilatix.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

internal class PageWebViewClient(
    val progressBar: ProgressBar,
    val activity: LorsaRioWebViewActivity
) : WebViewClient() {


    override fun onPageFinished(page: WebView?, url: String) {
        // Writes cookies set by the finished page to persistent storage.
        CookieManager.getInstance().flush()



        // The match is case-sensitive, so the progress bar stays visible on every other page.
        if (url.contains("Fitglue", false)){
            progressBar.setVisibility(ProgressBar.GONE)
        }


        Uri.parse(url).let {
            val code = it.getQueryParameter("code")
            val state = it.getQueryParameter("state")
            val redirectUri = it.getQueryParameter("redirect_uri")

            // Logs only whether code and state are present, not their values.
            Log.i("docDeb", "params code ${code != null} state ${state != null} redirectUri $redirectUri")



            // The sign-in page this activity opened, or the redirect address it names, is where its code may arrive
            val signIn = Uri.parse(activity.intent.getStringExtra("key_url").orEmpty())
            // For example, if key_url has no redirect_uri parameter, expected is key_url itself.
            // Only a page with the same scheme and host then completes the sign-in.
            val expected = signIn.getQueryParameter("redirect_uri")?.let { uri -> Uri.parse(uri) } ?: signIn

            // A page there carrying both code and state ends the sign-in and returns them to the caller
            if (code != null  &&   state != null && it.scheme == expected.scheme && it.authority == expected.authority){
                Log.i("docDeb", "sendResult")


                val resultIntent = Intent()
                resultIntent.putExtra("param_refresh_token_code", code)
                resultIntent.putExtra("param_refresh_token_state", state)
                // The result is first delivered straight to the activity's own onActivityResult as
                // request 1, code 201. It is then set as the activity result with code 201 before
                // finishing.
                activity.onActivityResult(1,  201, resultIntent)

                activity.setResult(
                    201, resultIntent)
                activity.finish()
            }
        }



    }



    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        // Returning the default response lets the WebView load every request normally; the
        // override only logs.
        val response = super.shouldInterceptRequest(view, request)

        Log.i("docDeb", "onPageFinished $request")


        return response
    }


    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // Lowercasing lets HTTP and HTTPS match too. An address with no scheme yields null and
        // goes down the external branch.
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != "http" && scheme != "https") {
            try {
                // A scheme no app can open is only logged, and the link is still reported as
                // handled, so the WebView never tries to load it.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Log.i("docDeb", "no handler for $scheme")
            }
            return true
        }
        if (view != null) {
            view.loadUrl(url)
        }

        return true
    }
}

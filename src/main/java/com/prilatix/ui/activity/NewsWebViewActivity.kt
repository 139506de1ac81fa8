/*
 * Opens the address passed in the url query parameter of the intent's data URI. It uses a WebView
 * with JavaScript and DOM storage on and no cache. The toolbar shows the news title and its
 * navigation button restarts the main activity.
 */
package com.prilatix.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.webkit.WebSettings
import app.databinding.WebViewBinding
import app.ui.callbacks.RestartMainActivityClickListener
import app.util3.ResourceUtils
import com.prilatix.R

class NewsWebViewActivity : AppActivity() {
    private lateinit var binding: WebViewBinding


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ResourceUtils.getThemeForActivity(this))
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Posted, so the title is set on a later main-loop turn, after onCreate has finished.
        Handler().post { applyTitle(this) }

        val intent = intent
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                val url = data.getQueryParameter("url")
                // If the intent, its data or the parameter is missing, nothing loads and no
                // navigation listener is set.
                if (url != null) {


                    binding.webView.webViewClient = NewsWebViewClient()
                    val webSettings = binding.webView.settings
                    webSettings.javaScriptEnabled = true
                    webSettings.domStorageEnabled = true
                    // LOAD_NO_CACHE makes each load fetch fresh content instead of using cached
                    // copies.
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    webSettings.useWideViewPort = false
                    binding.webView.loadUrl(url)

                    binding.toolbar.setNavigationOnClickListener(RestartMainActivityClickListener(this))
                }
            }
        }
    }

    companion object {



        const val DEFAULT_VALUE = 0

        /**
         * Reads the binding, so it must only run after onCreate has assigned it.
         */
        fun applyTitle(activity: NewsWebViewActivity){
            activity.binding.toolbar.setTitle(R.string.text_menu_action_news)
        }
    }
}

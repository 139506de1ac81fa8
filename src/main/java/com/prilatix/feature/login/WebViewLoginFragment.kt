/*
 * Shows the login page in a WebView whose LoginWebViewClient drives the shared LoginViewModel. The
 * activity is locked to portrait while this view exists, and the orientation is released when the
 * view is destroyed. onViewCreated sets up the WebView and calls startLoading on the view model.
 * Only after that does it load the URL from the login_url argument. When the activity is
 * finishing, onStop deletes web storage, the WebView cache and all cookies, so the next login
 * starts with no session.
 */
package com.prilatix.feature.login

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import com.prilatix.databinding.FragmentWebviewLoginBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.util3.Alignment
import app.text.toPascalCase
import app.insets.createInsetsHelper as insetsOf

class WebViewLoginFragment : Fragment(R.layout.fragment_webview_login) {
    /**
     * Activity-scoped, so the client's dismissNavigation and login calls reach the instance shared
     * across this activity.
     */
    internal val viewModel: LoginViewModel by activityViewModel()
    private val binding by viewBinding(FragmentWebviewLoginBinding::bind)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onStop() {
        super.onStop()

        // Wipe the login session once the hosting activity goes away
        if (activity?.isFinishing == true) {
            WebStorage.getInstance().deleteAllData()
            binding.webView.clearCache(true)
            CookieManager.getInstance().removeAllCookies(null)
            // Writes the cookie removal to persistent storage rather than leaving it only in
            // memory.
            CookieManager.getInstance().flush()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layout.insetsOf().apply {
            addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM)
            captureInitialInsets()
        }

        // Without a login_url argument the WebView is left unconfigured, startLoading is never
        // called, and nothing loads.
        val loginUrl = requireArguments().getString("login_url") ?: return

        binding.webView.apply {
            webViewClient = LoginWebViewClient(this@WebViewLoginFragment)

            with(settings) {
                userAgentString = "${getString(R.string.app_name).toPascalCase()}/9.24"
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                javaScriptEnabled = true
                domStorageEnabled = true
                // Each load bypasses the HTTP cache, matching the cache wipe done in onStop.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            viewModel.startLoading()

            loadUrl(loginUrl)
        }
    }

    companion object
}

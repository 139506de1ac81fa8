/*
 * Runs a web-based sign-in inside a WebView and reports the outcome back to the caller. An initial
 * login that comes with a URL loads that page directly. Any other start runs a
 * LoginLoaderCallbacks loader against the default server URL, and onRedirect loads the page it
 * returns. When a finished page URL carries "?message=", a second loader is started through
 * LoaderCallbacksRef. onAuthSuccess then sets the result, clears web data and leaves. Both loaders
 * hold only a weak reference to this activity, which implements LoginView.
 */
package com.prilatix.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.FragmentTransaction
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.UnregisterService
import com.prilatix.mvvm.core.ui.MvvmSecondActivity
import java.lang.ref.WeakReference
import pi.ActivityK1LoginWebViewBinding
import app.util3.ResourceUtils
import qi.UserAgentUtils
import sj.JwtFragment
import tg.ServerUrls
import xb.LoginState
import xj.LoginLoaderCallbacks
import xj.dialog.ErrorDialogFragment
import yj.AuthData
import yj.DialogListener
import yj.LoaderCallbacksRef
import yj.LoginResult
import yj.LoginView
import bn.LoaderIdGenerator

class K1LoginWebViewActivity : FirebaseLoggingBaseActivity(), LoginView {
    private lateinit var binding: ActivityK1LoginWebViewBinding

    /**
     * Read from the launching intent on first use and then cached. A missing extra gives null,
     * which makes isInitialLoginType false.
     */
    private val loginType: String? by lazy { intent.getStringExtra("key_login_type") }
    private val backDisabled: Boolean by lazy {
        intent.getBooleanExtra(
            "key_back_disabled",
            false
        )
    }

    /**
     * Wipes every store the page could use: web storage, the cache including disk files, and all
     * cookies. flush writes the cookie removal to persistent storage. binding must already be
     * inflated.
     */
    private fun clearWebData() {
        WebStorage.getInstance().deleteAllData()
        binding.webView.clearCache(true)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun isInitialLoginType(): Boolean {
        return loginType == "KEY_LOGIN_TYPE_INITIAL"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage(url: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Runs on every resource load, so the viewport is set again if the page replaces
                // its meta tag. It fixes the layout width at 1024 and scales it to the screen: a
                // clientWidth of 412 gives an initial-scale of about 0.40.
                view?.evaluateJavascript(
                    """
                    var viewportMeta = document.querySelector('meta[name="viewport"]');
                    if (viewportMeta) {
                        viewportMeta.setAttribute('content', 'width=1024, initial-scale=' + (document.documentElement.clientWidth / 1024));
                    }
                    """,
                    null
                )
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
                // A plain substring test decides the outcome. "?message=" counts as success,
                // "?error=" stops here, and any other URL leaves the default value, so nothing
                // follows. "&message=" does not match.
                var error = LoginResult.ERROR_NO_KEY_VALUE_PAIR
                if (url?.contains("?message=") == true) {
                    error = LoginResult.SUCCESS
                } else if (url?.contains("?error=") == true) {
                    return
                }
                if (error == LoginResult.SUCCESS) {
                    val loaderCallbackReference = LoaderCallbacksRef(WeakReference(this@K1LoginWebViewActivity))
                    // initLoader reuses a loader that already has this id, and forceLoad starts it
                    // loading in either case.
                    supportLoaderManager
                        .initLoader(LoaderIdGenerator(0).nextId() + 1712367109, Bundle(), loaderCallbackReference)
                        .forceLoad()
                }
            }
        }
        // The user agent is the app name followed by a fixed suffix. JavaScript and DOM storage
        // are enabled for the login page, and LOAD_NO_CACHE makes every load fetch fresh content.
        binding.webView.settings.userAgentString =
            UserAgentUtils.getUserAgent(getString(R.string.app_name)) + "/9.19"
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.loadUrl(url)
    }

    /**
     * For an initial login the caller receives result code 301 with key_k1_state set to SUCCESS.
     * The in-progress flag is cleared before leaving, whichever exit path is taken.
     */
    override fun onAuthSuccess(authData: AuthData) {
        if (isInitialLoginType()) {
            val data = Intent()
            data.putExtra("key_k1_state", LoginResult.SUCCESS.name)
            onActivityResult(1, 301, data)
            setResult(301, data)
        }
        LoginState.setLoginInProgress(false)
        clearWebData()
        if (isInitialLoginType()) {
            finish()
        } else {
            onBackPressed()
        }
    }

    /**
     * If the transaction throws, the exception is swallowed and no dialog appears.
     */
    override fun showError(errorMessage: String) {
        val dialog = ErrorDialogFragment.newInstance(getString(R.string.error_title), errorMessage)
        dialog.setListener(DialogListener(this))
        try {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(dialog, "")
            transaction.commit()
        } catch (_: Exception) {
        }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onAuthError(errorMessage: String) {
        showError(errorMessage)
    }

    override fun onRedirect(redirectUrl: String) {
        loadWebPage(redirectUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The login flag is set first, and the theme is applied before super.onCreate and
        // setContentView so that it affects the inflated views.
        LoginState.setLoginInProgress(true)
        val theme = ResourceUtils.getThemeForActivity(this)
        setTheme(theme)

        super.onCreate(savedInstanceState)
        binding =
            ActivityK1LoginWebViewBinding.inflate(layoutInflater) // Inicializar el ViewBinding

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Both title updates are posted to the main looper and run in the order posted, after
        // onCreate returns. A key_title value therefore replaces the default title.
        Handler(Looper.getMainLooper()).post {
            setDefaultTitle()
        }

        val title = intent.getStringExtra("key_title")
        if (title != null) {
            Handler(Looper.getMainLooper()).post {
                setActivityTitle(title)
            }
        }
        val url = intent.getStringExtra("key_url")
        // A missing or empty URL falls back to the loader path even for an initial login.
        if (isInitialLoginType() && url != null && url.isNotEmpty()) {
            loadWebPage(url)
        } else {
            val loaderCallbackReference = LoginLoaderCallbacks(WeakReference(this))
            val defaultUrl = ServerUrls.getDefaultUrl()
            loaderCallbackReference.init(applicationContext, defaultUrl)
            supportLoaderManager
                .initLoader(1712367109, Bundle(), loaderCallbackReference)
                .forceLoad()
        }

        // For an initial login this only goes back; otherwise it also unregisters the device.
        binding.toolbar.setNavigationOnClickListener {
            unregisterAndExit(this)
        }

        // An enabled callback that does nothing consumes back presses, and the hidden action bar
        // removes the up button.
        if (backDisabled) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.hide()
            // Swallow back presses while back navigation is disabled
            onBackPressedDispatcher.addCallback(this) { }
        }
    }

    /**
     * Only an intent carrying key_jwt has an effect: it opens JwtFragment with that token under
     * arg_jwt.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra("key_jwt")?.let { jwt ->
            val bundle = Bundle()
            bundle.putString("arg_jwt", jwt)
            MvvmSecondActivity.startFragment(
                this,
                JwtFragment::class.java,
                bundle,
                0
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Web data is kept when the activity is only backgrounded, so a login in progress can
        // resume. It is cleared only when the activity is going away.
        if (isFinishing) {
            clearWebData()
        }
    }

    private fun setActivityTitle(title: String) {
        binding.toolbar.title = title
    }

    private fun setDefaultTitle() {
        binding.toolbar.title = "Authentication"
    }

    companion object {
        const val REQUEST_NONE = 0

        private fun K1LoginWebViewActivity.unregisterAndExit(activity: K1LoginWebViewActivity) {
            if (activity.isInitialLoginType()) {
                activity.onBackPressed()
            } else {
                // The username, password and URLs are copied into the service intent before
                // settings.clear() runs, so the service still receives them. The service is then
                // disabled, the session reset and the unregistered flag set before going back.
                val settings = PcMonitorApp.getSettings(activity)

                val intent = Intent(activity, UnregisterService::class.java)
                intent.putExtra(
                    "username",
                    settings.username
                )
                intent.putExtra(
                    "password",
                    settings.password
                )
                intent.putExtra(
                    "urlValue",
                    settings.urlValue
                )
                intent.putExtra(
                    "customUrl",
                    settings.customUrl
                )
                activity.startService(intent)

                settings.clear()

                PcMonitorApp.setServiceEnabled(false)
                AppActivity.resetSession()
                settings.setUnregistered(true)
                activity.onBackPressed()
            }
        }
    }
}

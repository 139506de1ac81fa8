/*
 * Hosts the login flow: after styling the toolbar and the loading overlay, it collects the view
 * model's UI state and turns each emission into overlay visibility, a blocking error dialog and
 * fragment swaps. The intent extras skip_welcome and skip_instance decide which steps go on the
 * back stack, whether back asks to sign out, and whether completion opens PcMonitorActivity. Every
 * handled navigation is cleared through dismissNavigation so it is not replayed. A fragment
 * lifecycle callback sets the toolbar visibility and title each time a fragment resumes.
 */
package com.prilatix.feature.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import bundles.BundleBuilder
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import com.prilatix.ui.activity.PcMonitorActivity
import app.util3.Alignment
import util.AppPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.layout.LayoutFactory
import app.util2.ObjectFormatter
import ui.CancelSignOutListener
import ui.ConfirmSignOutListener
import ui.DismissErrorListener
import ui.EnterCredentialsFragment
import ui.WelcomeFragment
import viewmodels.ViewModelResolver

class LoginActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate and setContentView so the inflated views pick
            // it up.
            setTheme(R.style.Theme2_Brand_Light_Base)
            AppPreferences.configureWindow(this, true)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_login)
            val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
            LayoutFactory.of(toolbar).apply {
                addPaddingSides(Alignment.TOP, Alignment.HORIZONTAL)
                captureInitialInsets()
            }
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            val progressBarView = findViewById<FrameLayout>(R.id.progress_bar_view)!!
            LayoutFactory.of(progressBarView).apply {
                addPaddingSides(Alignment.ALL)
                captureInitialInsets()
            }
            // Passing true also fires the callback for nested child fragments, not only those in
            // the container.
            supportFragmentManager.registerFragmentLifecycleCallbacks(ToolbarTitleCallback(toolbar, this), true)
            lifecycleScope.launch {
                // whenStarted suspends collection while the activity is below STARTED, so dialogs
                // and fragment transactions only run while it is started, and lifecycleScope
                // cancels the block on destroy.
                whenStarted { loginViewModel.uiState.collect(UiStateCollector(progressBarView, this@LoginActivity)) }
            }
            onBackPressedDispatcher.addCallback(this) {
                // Without the instance step there is nothing to go back to, so leaving means signing out
                if (skipInstance) {
                    AlertDialog.Builder(this@LoginActivity)
                        .setTitle(R.string.SignOut)
                        .setMessage(
                            getString(
                                R.string.ConfirmSignOutFrom,
                                InstanceManager.selectedInstanceStateFlow.value?.urlValue
                            )
                        )
                        .setPositiveButton(R.string.yes, ConfirmSignOutListener(this@LoginActivity))
                        .setNegativeButton(R.string.cancel, CancelSignOutListener())
                        .show()
                } else {
                    loginViewModel.dismissError()
                    // The callback is disabled around the call so the dispatcher falls through to
                    // the default handling, which pops the fragment back stack or finishes,
                    // instead of re-entering this callback; it is then enabled again for the next
                    // press.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
            // Runs after the collector is launched, so the first navigation chosen from the skip
            // flags is received once the activity starts.
            loginViewModel.initialize(skipWelcome, skipInstance)
        }

        override fun onSupportNavigateUp(): Boolean {
            // Up goes through the same dispatcher as back, so it gets the same sign-out
            // confirmation and error dismissal.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        companion object {
            fun refreshLogin(activity: LoginActivity) {
                activity.loginViewModel.signOut()
            }

            fun resetLoginAndPop(activity: LoginActivity) {
                // Clears loading and error, then pops only when the container shows the web login
                // step; otherwise the back stack is left as it is.
                activity.loginViewModel.dismissLoading()
                // the error shown is cleared, so that the next error (the same text too) shows again
                activity.loginViewModel.dismissError()
                if (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is WebViewLoginFragment) {
                    activity.supportFragmentManager.popBackStack()
                }
            }

            /**
             * Receives every UI state emitted while started; the loading overlay follows
             * isLoading, and error and navigation are handled only when non-null.
             */
            private class UiStateCollector(private val mLoadingView: FrameLayout, private val mActivity: LoginActivity) :
                FlowCollector<LoginUiState> {
                override suspend fun emit(uiState: LoginUiState) {
                    mLoadingView.visibility = if (uiState.isLoading) View.VISIBLE else View.GONE
                    uiState.errorMessage?.let {
                        // The dialog cannot be cancelled, so it closes only through its dismiss
                        // button.
                        AlertDialog.Builder(mActivity)
                            .setTitle(R.string.error)
                            .setMessage(it)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dismiss, DismissErrorListener(mActivity))
                            .show()
                    }
                    uiState.navigateTo?.let {
                        when (it) {
                            // Welcome is never put on the back stack, since it is the first step.
                            LoginUiState.LoginNavigation.Welcome -> showFragment(mActivity, WelcomeFragment(), false)
                            is LoginUiState.LoginNavigation.EnterInstance -> showFragment(
                                mActivity, EnterCredentialsFragment(), !isSkipWelcome(mActivity)
                            )
                            is LoginUiState.LoginNavigation.WebView -> {
                                val fragment = WebViewLoginFragment()
                                fragment.arguments = BundleBuilder.build("login_url" to it.loginUrl)
                                // The login URL travels in the arguments under login_url; the step
                                // is pushed unless the instance step was skipped.
                                showFragment(mActivity, fragment, !isSkipInstance(mActivity))
                            }
                            is LoginUiState.LoginNavigation.Complete -> {
                                // With both flags false the monitor screen is opened; if either
                                // flag is set, e.g. skip_welcome true, the activity just finishes
                                // and returns to whatever started it.
                                if (!isSkipWelcome(mActivity) && !isSkipInstance(mActivity)) {
                                    mActivity.startActivity(Intent(mActivity, PcMonitorActivity::class.java))
                                }
                                mActivity.finish()
                            }
                        }
                        // Clearing the navigation stops the same step from being run again on the
                        // next emission or when collection resumes.
                        mActivity.loginViewModel.dismissNavigation()
                    }
                }
            }

            private class ToolbarTitleCallback(private val toolbar: Toolbar, private val activity: LoginActivity) :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    toolbar.visibility = if (fragment is WelcomeFragment) View.GONE else View.VISIBLE
                    toolbar.title = when (fragment) {
                        is EnterCredentialsFragment -> activity.getString(R.string.app_name)
                        is WebViewLoginFragment -> {
                            val instanceName = activity.loginViewModel.getInstanceName()
                            // A non-empty instance name is appended after " - " to the
                            // authentication string; an empty name leaves the string alone.
                            activity.getString(R.string.authentication) + (if (instanceName.isNotEmpty()) " - $instanceName" else "")
                        }
                        else -> ""
                    }
                }
            }

            private fun isSkipInstance(activity: LoginActivity): Boolean {
                return activity.skipInstance
            }

            private fun isSkipWelcome(activity: LoginActivity): Boolean {
                return activity.skipWelcome
            }

            // Replaces the current fragment unless one of the same class is already shown
            private fun showFragment(activity: LoginActivity, fragment: Fragment, addToBackStack: Boolean) {
                val existingFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                // Only the class is compared, so a second web login with another login_url is
                // ignored while one is already shown.
                if (existingFragment?.javaClass == fragment.javaClass) {
                    return
                }
                activity.supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, fragment, null)
                    // The back stack entry is named after the fragment class.
                    if (addToBackStack) this.addToBackStack(fragment.javaClass.name)
                    commit()
                }
            }
        }

        /**
         * NONE adds no locking; the shown accesses come from activity callbacks and
         * lifecycleScope, which runs on the main thread.
         */
        private val loginViewModel: LoginViewModel by lazy<LoginViewModel>(LazyThreadSafetyMode.NONE) {
            val store = viewModelStore
            val creationExtras = defaultViewModelCreationExtras
            val scope = ObjectFormatter.getScope(this@LoginActivity)

            ViewModelResolver.resolveViewModel(
                LoginViewModel::class,
                store,
                creationExtras,
                scope,
                null)
        }
        /**
         * A missing extra reads as false, so by default both the welcome step and the instance
         * step are shown.
         */
        private val skipWelcome: Boolean by lazy { intent.getBooleanExtra("skip_welcome", false) }
        private val skipInstance: Boolean by lazy { intent.getBooleanExtra("skip_instance", false) }
    }

/*
 * Base for the app's main screens. It closes every scope held by the ScopeManager from Koin when
 * the activity is destroyed.
 */
package com.prilatix.ui.activity

import app.di.ScopeManager
import app.feature.main.MainViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

abstract class MainActivity : BaseActivity() {
    private val sessionManager: ScopeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ScopeManager>()
    }
    /**
     * The NONE lazy mode has no locking, so this must only be read from the main thread.
     */
    protected val viewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MainViewModel>()
    }

    override fun onDestroy() {
        // Scopes are closed before super.onDestroy runs.
        sessionManager.closeAll()
        super.onDestroy()
    }
}

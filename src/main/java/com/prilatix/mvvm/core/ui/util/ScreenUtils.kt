package com.prilatix.mvvm.core.ui.util

import androidx.fragment.app.Fragment

object ScreenUtils {
    /** Leaves the screen: back to the screen before it, or the activity ends when there is none. */
    @JvmStatic
    fun close(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            fragment.activity?.finish()
        }
    }
}

package com.prilatix.mvvm.core.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.prilatix.R

/**
 * Opens a screen given by its fragment class. With inPane, an activity that shows the tablet's
 * right pane shows it there; otherwise it opens in its own MvvmSecondActivity.
 */
object FragmentLauncher {

    @JvmStatic
    fun start(activity: Activity?, fragmentClass: Class<*>, args: Bundle?, inPane: Boolean) {
        activity ?: return
        if (inPane && activity is FragmentActivity && activity.findViewById<android.view.View>(R.id.right_fragment) != null) {
            val fm = activity.supportFragmentManager
            val fragment = fm.fragmentFactory.instantiate(activity.classLoader, fragmentClass.name)
            fragment.arguments = args
            fm.beginTransaction().replace(R.id.right_fragment, fragment).commit()
            return
        }
        MvvmSecondActivity.launch(activity, fragmentClass, args, MvvmSecondActivity.NONE)
    }
}

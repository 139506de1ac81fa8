/*
 * Shows one fragment at a time in R.id.container. launch packs a fragment class name and argument
 * bundle into an intent started for result, and onCreate builds that fragment through the fragment
 * factory on first creation. showFragment later swaps in another fragment on the back stack by
 * posting a FragmentRefreshRunnable to the main looper. Back presses, including the toolbar home
 * button, are ignored while the current fragment is a Checkable that reports itself active.
 */
package com.prilatix.mvvm.core.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.callbacks.FragmentRefreshRunnable
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.Checkable
import com.prilatix.ui.activity.AppActivity
import app.util3.DeviceUtils

// Hosts a fragment whose class name and arguments come with the launching intent
class MvvmSecondActivity : AppActivity() {

    companion object {
        const val NONE = 0

        @JvmStatic
        fun launch(context: Activity, fragmentClass: Class<*>, args: Bundle?, requestCode:Int) {
            // These extra keys must match the ones onCreate reads. A null args comes back as a
            // null bundle and leaves the fragment without arguments.
            val intent =
                Intent(context, MvvmSecondActivity::class.java)
                    .putExtra("extra_content_fragment", fragmentClass.name)
                    .putExtra("extra_fragment_arguments", args)
            context.startActivityForResult(intent, requestCode)
        }
    }

    fun showFragment(fragmentClass: Class<*>, args: Bundle?, targetFragment: Fragment?,
                     targetRequestCode: Int?) {
        val fty = fragmentClass.name
        val factory = supportFragmentManager.fragmentFactory
        val fragment = factory.instantiate(classLoader, fty)
        fragment.arguments = args
        // The target is set only when both values are given. If either is null, the new fragment
        // has no target.
        if(targetFragment != null && targetRequestCode != null)
            fragment.setTargetFragment(targetFragment, targetRequestCode)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.container, fragment, null)
        ft.addToBackStack(null)
        // The transaction is not committed on this line. The posted runnable gets both the
        // transaction and the manager on a later pass of the main loop.
        Handler(Looper.getMainLooper()).post(FragmentRefreshRunnable(ft, fm))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("qrDeb", "QR debug")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        var shouldGoBack = true
        // A Checkable fragment whose isActive() returns true consumes the press. Any other
        // fragment, or an empty container, falls through to the default back handling.
        if(currentFragment is Checkable) {
            shouldGoBack = !currentFragment.isActive()
        }

        if(shouldGoBack)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("mvvmDeb", "onCreate")
        setTheme(if(DeviceUtils.isDarkTheme(this)) R.style.Theme2_Brand_Dark_Base else R.style.Theme2_Brand_Light)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container)

        val extras = intent.extras
        // This is skipped on recreation because the fragment manager restores the existing
        // fragment, and adding another one would stack a second copy.
        if (savedInstanceState != null || extras == null || !extras.containsKey("extra_content_fragment"))
            return

        val fragmentTypeName = extras.getString("extra_content_fragment")
        val args = extras.getBundle("extra_fragment_arguments")

        val factory = supportFragmentManager.fragmentFactory
        val fragment = factory.instantiate(classLoader, fragmentTypeName!!)
        fragment.arguments = args

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container,
            fragment,
            "content_fragment")
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routing the home arrow through onBackPressed means the Checkable guard also applies to
        // it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

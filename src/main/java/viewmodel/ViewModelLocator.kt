package viewmodel

import androidx.fragment.app.FragmentActivity
import app.feature.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Gives Java callers the main screen's view model of an activity, made by Koin and shared with the
 * activity's fragments.
 */
object ViewModelLocator {
    @JvmStatic
    fun get(activity: FragmentActivity): MainViewModel = activity.getViewModel()
}

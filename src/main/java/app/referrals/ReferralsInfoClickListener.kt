package app.referrals

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.prilatix.mvvm.core.ui.FragmentLauncher

class ReferralsInfoClickListener(
    val fragment: ReferralsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Small and normal screen layouts open the details in their own screen. Every larger layout
        // shows them as a dialog on this fragment's child manager.
        val screenSize = fragment.requireContext().resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
        when (screenSize) {
            Configuration.SCREENLAYOUT_SIZE_SMALL, Configuration.SCREENLAYOUT_SIZE_NORMAL ->
                FragmentLauncher.start(fragment.activity, ReferralsDetailsFragment::class.java, Bundle(), false)
            else -> ReferralsDialogFragment().show(fragment.childFragmentManager, "ref_dialog")
        }
    }
}

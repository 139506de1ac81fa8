package app.referrals

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.measurement.m6_2

class ReferralsInfoClickListener(
    val fragment: ReferralsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Small and normal screen layouts open the details through m6_2.d. Every larger layout
        // shows them as a dialog on this fragment's child manager.
        val screenSize = fragment.requireContext().resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
        when (screenSize) {
            Configuration.SCREENLAYOUT_SIZE_SMALL, Configuration.SCREENLAYOUT_SIZE_NORMAL ->
                m6_2.d(fragment.activity, ReferralsDetailsFragment::class.java, Bundle(), false)
            else -> ReferralsDialogFragment().show(fragment.childFragmentManager, "ref_dialog")
        }
    }
}

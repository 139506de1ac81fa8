/*
 * A dialog that puts the referral details fragment in a plain container and, on tablets, sizes its
 * window from the full display. The child fragment is added only on first creation. After
 * recreation, the restored child is found again by its tag.
 */
package app.referrals

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import app.util3.DeviceUtils
import com.prilatix.R

class ReferralsDialogFragment : DialogFragment() {
    private var detailsFragment: ReferralsDetailsFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.container, container, false)
        // Adding the child on every creation would stack a second copy on top of the one the child
        // manager restores.
        if (savedInstanceState == null) {
            val tempFragment = ReferralsDetailsFragment()
            detailsFragment = tempFragment
            childFragmentManager.commit {
                add(R.id.container, tempFragment, "referrals_details")
            }
        } else {
          detailsFragment = childFragmentManager.findFragmentByTag(
              "referrals_details"
          ) as? ReferralsDetailsFragment
        }
        return rootView
    }
    override fun onResume() {
        super.onResume()
        if (DeviceUtils.isTablet(context)) {
            // For example, a 2560x1600 landscape display gives a height of 1600 / 1.2 ≈ 1333 px
            // and a width of 1000 px. A 1600x2560 portrait display gives a height of about 1707 px
            // and a width of 1280 px.
            val smallestWidth =
                if (Resources.getSystem().displayMetrics.widthPixels >= Resources.getSystem().displayMetrics.heightPixels) {
                    Resources.getSystem().displayMetrics.heightPixels / 1.2
                } else {
                    Resources.getSystem().displayMetrics.heightPixels / 1.5
                }
            val width = (3 * smallestWidth / 4)
            val window = dialog?.window
            val windowParams = window?.attributes
            if (windowParams != null) {
                windowParams.width = width.toInt()
                windowParams.height = smallestWidth.toInt()
            }
            window?.attributes = windowParams
        }
    }
}

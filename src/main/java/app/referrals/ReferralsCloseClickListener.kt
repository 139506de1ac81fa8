/*
 * Closes the host activity on click; does nothing once the fragment is detached.
 */
package app.referrals

import android.view.View

class ReferralsCloseClickListener(
    val fragment: ReferralsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}

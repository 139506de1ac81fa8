package app.remotedesktop

import android.view.View
import app.psa.PsaLoginFragment

/** The PSA sign-in's row clicks: action 1 opens the password dialog. */
class PasswordClickListener(
    private val fragment: PsaLoginFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> PsaLoginFragment.showPasswordDialog(fragment)
        }
    }
}

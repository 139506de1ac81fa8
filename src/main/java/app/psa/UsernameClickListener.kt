/*
 * On each click, hands the fragment given at construction to PsaLoginFragment.showUsernameDialog.
 */
package app.psa

import android.view.View

class UsernameClickListener(private val fragment: PsaLoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        PsaLoginFragment.showUsernameDialog(fragment)
    }
}

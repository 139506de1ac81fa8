package ui

import android.content.DialogInterface
import com.prilatix.feature.login.LoginActivity

/** Signing out from the sign-in screen drops the instance that is being set up. */
class ConfirmSignOutListener(private val activity: LoginActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        LoginActivity.refreshLogin(activity)
    }
}

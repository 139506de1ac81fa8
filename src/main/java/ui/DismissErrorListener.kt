package ui

import android.content.DialogInterface
import com.prilatix.feature.login.LoginActivity

/** Dismissing a sign-in error ends the loading and leaves the web sign-in page. */
class DismissErrorListener(private val activity: LoginActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        LoginActivity.resetLoginAndPop(activity)
    }
}

package ui

import android.content.DialogInterface

/** Cancelling the sign-out question keeps the sign-in screen as it is. */
class CancelSignOutListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

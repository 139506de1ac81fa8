/*
 * Forwards a dialog's dismissal to the given fragment, which cancels and finishes its activity.
 */
package app.sybefen

import android.content.DialogInterface

class DismissListener(private val fragment: SybeFenFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.cancelAndFinish()
    }
}

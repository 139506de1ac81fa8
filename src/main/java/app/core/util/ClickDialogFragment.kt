/*
 * Dialog fragment base that sends DialogInterface button clicks to a lambda set through
 * setClickListener, which can be replaced or cleared at any time.
 */
package app.core.util

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

open class ClickDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    private var listener: ((DialogInterface, Int) -> Unit)? = null

    fun setClickListener(listener: ((DialogInterface, Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Final so subclasses cannot bypass the lambda; while no listener is set, clicks do nothing.
     */
    final override fun onClick(dialog: DialogInterface, which: Int) {
        listener?.invoke(dialog, which)
    }
}

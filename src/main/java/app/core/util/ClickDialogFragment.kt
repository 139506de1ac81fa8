package app.core.util

import android.content.DialogInterface
import androidx.fragment.app.o_2

open class ClickDialogFragment : o_2(), DialogInterface.OnClickListener {

    private var listener: ((DialogInterface, Int) -> Unit)? = null

    fun setClickListener(listener: ((DialogInterface, Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * final so clicks always reach the listener; with none set, clicks are ignored.
     */
    final override fun onClick(dialog: DialogInterface, which: Int) {
        listener?.invoke(dialog, which)
    }
}

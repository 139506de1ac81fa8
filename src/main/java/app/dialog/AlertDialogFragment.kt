/*
 * Builds a yes/cancel style dialog from values that newInstance stores in the fragment arguments,
 * and forwards every button press to a lambda set by the caller. onCreateDialog reads title,
 * message, positive label and the cancel-button flag back through requireArguments, so a recreated
 * fragment rebuilds the same dialog. The callback is held only in a field and is not part of the
 * arguments, so after recreation setCallback must be called again before clicks reach anyone.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.prilatix.R

class AlertDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    companion object Factory {
        fun newInstance(
            title: String,
            message: String,
            positiveName: String? = null,
            isNegativeVisible: Boolean = true
        ): AlertDialogFragment {
            return AlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    // A null positiveName is stored as null, which makes onCreateDialog fall back
                    // to R.string.yes.
                    putString(ARG_POSITIVE_LABEL, positiveName)
                    putBoolean(ARG_IS_NEGATIVE_VISIBLE, isNegativeVisible)
                }
            }
        }

        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_POSITIVE_LABEL = "arg_positive_name"
        private const val ARG_IS_NEGATIVE_VISIBLE = "arg_is_negative_visible"
    }

    private lateinit var callback: (DialogInterface, Int) -> Unit

    fun setCallback(callback: (DialogInterface, Int) -> Unit) {
        this.callback = callback
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Clicks that arrive before setCallback are dropped instead of throwing on the
        // uninitialized lateinit field.
        if (::callback.isInitialized)
            callback.invoke(dialog, which)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var builder = AlertDialog.Builder(activity)
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setMessage(requireArguments().getString(ARG_MESSAGE))

        // The positive button is always added; the cancel button depends on
        // ARG_IS_NEGATIVE_VISIBLE.
        builder = builder.setPositiveButton(
            requireArguments().getString(ARG_POSITIVE_LABEL) ?: getString(R.string.yes),
            this
        )
        if (requireArguments().getBoolean(ARG_IS_NEGATIVE_VISIBLE)) {
            builder = builder.setNegativeButton(R.string.cancel, this)
        }

        return builder
            .create()
    }

}

/*
 * Shows a single-line text prompt whose title, optional message, optional default text and
 * password-style hiding come from arguments under literal string keys, which the caller must put
 * in place before showing. Pressing OK hands the typed text and the fragment's tag to the
 * callback, so one callback can serve several prompts told apart by tag. Cancel sits on the
 * neutral button and never reaches the callback.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.prilatix.R

class InputDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    private lateinit var callback: (String, String) -> Unit
    private lateinit var editText: EditText

    fun setCallback(callback: (String, String) -> Unit) {
        this.callback = callback
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE && ::callback.isInitialized) {
            // tag!! means the fragment must have been shown with a tag, otherwise OK throws a
            // NullPointerException.
            callback.invoke(editText.text.toString(), tag!!)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_input, null)
        editText = view.findViewById<EditText>(R.id.editText)!!.apply {
            // getBoolean yields false for a missing key, so input stays readable unless
            // "arg_hide_input" is set to true.
            if (requireArguments().getBoolean("arg_hide_input"))
                transformationMethod = PasswordTransformationMethod.getInstance()
        }

        val descriptionTextView = view.findViewById<TextView>(R.id.descriptionTextView)!!.apply {
            if (requireArguments().containsKey("arg_message")) {
                view.findViewById<TextView>(R.id.descriptionTextView)!!.text = requireArguments().getString("arg_message")
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Prefilled text goes in after the transformation is set, so it is masked as well when
        // input is hidden.
        if (requireArguments().containsKey("arg_default_value")) {
            editText.setText(requireArguments().getString("arg_default_value"))
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("arg_title"))
            .setView(view)
            .setNeutralButton(android.R.string.cancel, this)
            .setPositiveButton(android.R.string.ok, this)
            .create()
    }
}

/*
 * Works like the plain text prompt but uses a MaskedEditText from the softmedtanzania library and
 * offers no hidden input or default value. Title and optional message come from arguments under
 * literal keys, and on OK the widget's text and the fragment's tag go to the callback. The
 * description line is hidden when no "arg_message" key is present.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.prilatix.R

import io.github.softmedtanzania.MaskedEditText

class MaskedInputDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    private lateinit var callback: (String, String) -> Unit
    private lateinit var editText: MaskedEditText

    fun setCallback(callback: (String, String) -> Unit) {
        this.callback = callback
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE && ::callback.isInitialized) {
            // The text is whatever MaskedEditText reports as its text; tag!! requires the fragment
            // to have been shown with a tag.
            callback.invoke(editText.text.toString(), tag!!)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_masked_input, null)
        // onClick reads this field, which is safe only because buttons exist after onCreateDialog
        // has set it.
        editText = view.findViewById(R.id.editText)
        val descriptionTextView = view.findViewById<TextView>(R.id.descriptionTextView)

        if (requireArguments().containsKey("arg_message")) {
            descriptionTextView.text = requireArguments().getString("arg_message")
            descriptionTextView.visibility = View.VISIBLE
        } else {
            descriptionTextView.visibility = View.GONE
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("arg_title"))
            .setView(view)
            .setNeutralButton(android.R.string.cancel, this)
            .setPositiveButton(android.R.string.ok, this)
            .create()
    }

}

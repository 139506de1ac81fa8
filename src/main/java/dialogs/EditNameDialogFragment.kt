/*
 * Shows a rename dialog with an EditText prefilled with the device title. Confirm reports a
 * changed, non-blank name through onConfirm, and reset restores the default title. onCreateDialog
 * reads the arguments and builds the views, and onCreateView focuses the field. configureButtons
 * needs a dialog that is already showing, because AlertDialog.getButton returns null before then.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updatePadding
import com.prilatix.R

class EditNameDialogFragment : ParentAwareDialogFragment() {
    /**
     * Filled from the "default_title" and "device_title" arguments, and null when those are
     * absent; deviceTitle is the name as it was when the dialog opened.
     */
    private var defaultTitle: String? = null
    private var deviceTitle: String? = null

    private var editText: EditText? = null
    var onConfirm: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        defaultTitle = arguments?.getString("default_title")
        deviceTitle = arguments?.getString("device_title")

        editText = EditText(requireContext()).apply {
            filters = arrayOf(InputFilter.LengthFilter(100))
            setText(deviceTitle)
        }

        val container = FrameLayout(requireContext()).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.padding_xlarge)
            val smallPadding = resources.getDimensionPixelSize(R.dimen.padding_small)
            updatePadding(
                left = padding,
                right = padding,
                top = smallPadding,
                bottom = smallPadding
            )

            addView(editText)
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.change_display_name)
            .setIcon(null)
            .setView(container)
            .setPositiveButton(R.string.cancel, NoOpClickListener())
            .setNegativeButton(R.string.reset_to_default, NoOpClickListener())
            .setNeutralButton(R.string.confirm, NoOpClickListener())
            .create()

        dialog.setOnShowListener(DialogShowListener(dialog, this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)

        val text = editText
        if (text != null) {
            // editText is already set at this point, because DialogFragment calls onCreateDialog
            // before onCreateView.
            text.requestFocus()
        }

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return result
    }

    fun configureButtons(dialog: AlertDialog) {
        // Setting the button's own listener replaces AlertDialog's default handling, so a tap no
        // longer closes the dialog on its own, and confirm() can keep it open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(ConfirmClickListener(this))

        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // Reset shows only while a non-blank default exists and differs from the text. With
        // default "PC-01" and device title "Office" it starts visible, and typing "PC-01" hides
        // it.
        if (!defaultTitle.isNullOrBlank()) {
            negativeButton.visibility = if (defaultTitle != deviceTitle) View.VISIBLE else View.GONE
            negativeButton.setOnClickListener(CancelClickListener(this))

            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    negativeButton.visibility = if (s.toString() != defaultTitle) View.VISIBLE else View.GONE
                }
            })
        } else {
            negativeButton.visibility = View.GONE
        }
    }

    fun confirm() {
        editText?.let {
            // A blank name leaves the dialog open and shows the empty-name hint in red.
            if (it.text.isNullOrBlank()) {
                it.setHint(R.string.display_name_empty)
                it.setHintTextColor(Color.RED)
            } else {
                // onConfirm fires only for a changed name, but notifyParent runs either way.
                if (it.text.toString() != deviceTitle) {
                    onConfirm?.invoke(it.text.toString())
                }

                notifyParent()
            }
        }
    }

    fun resetText() {
        editText?.let {
            it.setText(defaultTitle)
            // Puts the cursor at the end of the restored text.
            it.setSelection(it.length())
        }
    }
}

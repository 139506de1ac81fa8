/*
 * Shows a dialog with label and link fields. When OK is pressed, it passes the entered label, the
 * link and the fragment's tag to the registered submit listener. onCreateDialog inflates the
 * layout and binds both EditTexts that onClick later reads, so a click can only be handled after
 * the dialog has been created. The fragment is the click listener for both the cancel and the OK
 * button.
 */
package app.ticket

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.prilatix.R

class InsertLinkDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {
    private lateinit var labelEditText: EditText
    private lateinit var linkEditText: EditText

    /**
     * Not saved in instance state; a recreated fragment has no listener until setOnSubmitListener
     * is called again, and OK then does nothing.
     */
    private var callback: ((String, String, String) -> Unit)? = null

    fun setOnSubmitListener(listener: (String, String, String) -> Unit) {
        this.callback = listener
    }

    override fun onClick(di: DialogInterface?, i: Int) {
        // Cancel is the neutral button, so it falls through here and the dialog simply closes.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            val callback = this.callback ?: return
            val label = this.labelEditText.text.toString()
            val link = this.linkEditText.text.toString()
            // The tag lets one listener tell several link dialogs apart; showing this fragment
            // without a tag throws here.
            val key = this.tag!!

            callback.invoke(label, link, key)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_dialog_insert_link, null)

        this.labelEditText = view.findViewById<EditText>(R.id.labelEditText)!!
        this.linkEditText = view.findViewById<EditText>(R.id.linkEditText)!!

        val alert = AlertDialog.Builder(requireContext())
        val dialog = alert.setTitle(R.string.enter_link)
            .setView(view)
            .setNeutralButton(android.R.string.cancel, this)
            .setPositiveButton(android.R.string.ok, this)
            .create()

        return dialog
    }
}

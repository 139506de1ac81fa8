/*
 * Builds an actions dialog for a remote session. It has one row that, when tapped, calls
 * sendSpecialKey on the session's view model and closes the dialog. A checkbox row that calls
 * enableInput or disableInput is added only when the isFeatureEnabled argument is true. The click
 * listeners hand off to the companion functions, which read sessionRef at click time, so
 * setSessionRef must be called before the user acts; otherwise the view model calls are skipped.
 */
package app.remotedesktop

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prilatix.R

class ActionsDialogFragment : DialogFragment() {
    /**
     * Not written to the saved bundle, so it is null until setSessionRef runs, and every companion
     * call then skips the view model.
     */
    private var sessionRef: FeatureSessionRef? = null

    fun setSessionRef(sessionRef: FeatureSessionRef) {
        this.sessionRef = sessionRef
    }

    public override fun onSaveInstanceState(b: Bundle) {
        b.putBoolean("isFeatureEnabled", arguments != null && arguments!!.getBoolean("isFeatureEnabled"))
        b.putBoolean("isFeatureEnabled", arguments != null && arguments!!.getBoolean("isFeatureEnabled"))
        super.onSaveInstanceState(b)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val sendCadRow = inflater.inflate(R.layout.item_dialog_row, null)
        val sendCadTextView = sendCadRow.findViewById<TextView>(R.id.textView)
        sendCadTextView!!.setText("Ctrl + Alt + Del")
        sendCadRow.setOnClickListener { onActionsCancelled(this) }

        // The row was inflated without a parent, so its root view is the row itself and the
        // checkbox row is appended inside it. This needs the root of item_dialog_row to be a
        // LinearLayout.
        if (arguments != null && arguments!!.getBoolean("isFeatureEnabled")) {
            val checkboxRow = inflater.inflate(R.layout.item_dialog_row_checkbox, null)
            val featureCheck = checkboxRow.findViewById<CheckBox>(R.id.checkbox)
            featureCheck!!.setText("Block user input")
            // The starting tick comes from the isInputAvailable argument; a missing argument reads
            // as false.
            featureCheck!!.setChecked(arguments != null && arguments!!.getBoolean("isInputAvailable"))
            featureCheck!!.setOnCheckedChangeListener { buttonView, isChecked ->
                onFeatureCheckedChanged(this, buttonView, isChecked)
            }
            (sendCadRow.getRootView() as LinearLayout).addView(checkboxRow)
        }

        return AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_actions_title)
            .setView(sendCadRow)
            .setNeutralButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun onFeatureCheckedChanged(fragment: ActionsDialogFragment, buttonView: CompoundButton, z: Boolean) {
            Log.i("stateDeb", "is selected " + z)
            val ref = fragment.sessionRef
            if (z) {
                ref?.session?.requireViewModel()?.enableInput()
            } else {
                ref?.session?.requireViewModel()?.disableInput()
            }
        }

        @JvmStatic
        fun onActionsCancelled(fragment: ActionsDialogFragment) {
            val ref = fragment.sessionRef
            ref?.session?.requireViewModel()?.sendSpecialKey()
            // Dismiss runs even when sessionRef is null, so the dialog always closes on tap.
            fragment.dismiss()
        }
    }
}

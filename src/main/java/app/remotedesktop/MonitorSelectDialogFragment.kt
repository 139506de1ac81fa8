/*
 * Lets the user pick a monitor from a list.
 */
package app.remotedesktop

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prilatix.R

class MonitorSelectDialogFragment : DialogFragment() {
    private var sessionRef: SessionHolder? = null

    fun setSessionRef(sessionRef: SessionHolder) {
        this.sessionRef = sessionRef
    }

    /**
     * Both key_selected and key_monitors must be present in the arguments, or the non-null
     * assertions throw. Tapping a row passes its index to notifyMonitorChanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selected = arguments!!.getInt("key_selected")
        val monitors = arguments!!.getStringArray("key_monitors")
        val adapter = MonitorRadioAdapter(selected, activity!!, monitors!!)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.select_monitor_title)
            .setAdapter(adapter) { _, which -> notifyMonitorChanged(selected, this, which) }
            .setNeutralButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /**
         * Choosing the already-selected index does nothing. Otherwise, if sessionRef was set, it
         * asks the view model to switch to index which, passing the localised switching message.
         */
        fun notifyMonitorChanged(selected: Int, fragment: MonitorSelectDialogFragment, which: Int) {
            if (which != selected) {
                val ref = fragment.sessionRef
                if (ref != null) {
                    val session = ref.session
                    session.requireViewModel().switchMonitor(which, session.getString(R.string.switching_monitors_message))
                }
            }
        }
    }
}

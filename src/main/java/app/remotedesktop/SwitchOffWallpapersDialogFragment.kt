/*
 * Lists two radio options, with the current one taken from the "key_selected" argument. When the
 * user picks the other option, the choice goes to the session's view model through the reference
 * given to setSessionRef.
 */
package app.remotedesktop

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prilatix.R

/**
 * Shows or hides the remote desktop's wallpaper: "key_selected" is 0 when it shows, 1 when hidden.
 */
class SwitchOffWallpapersDialogFragment : DialogFragment() {
    private var sessionRef: ClientSessionRef? = null

    /**
     * The reference is held only in this field, not in the arguments, so a recreated dialog keeps
     * it null until this is called again, and a pick then does nothing.
     */
    fun setSessionRef(sessionRef: ClientSessionRef) {
        this.sessionRef = sessionRef
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selected = requireArguments().getInt("key_selected")
        val options = arrayOf(getString(R.string.rdp_wallpaper_show), getString(R.string.rdp_wallpaper_hide))
        val adapter = MonitorRadioAdapter(selected, requireActivity(), options)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.rdp_wallpaper_title)
            .setAdapter(adapter) { _, which ->
                if (which != selected) {
                    // Option 0 passes true and option 1 passes false.
                    sessionRef?.session?.requireViewModel()?.setCursorVisible(which == 0)
                }
            }
            .setNeutralButton(android.R.string.cancel, null)
            .create()
    }
}

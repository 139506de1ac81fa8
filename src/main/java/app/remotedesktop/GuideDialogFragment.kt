/*
 * Shows a guide layout in a plain dialog with no buttons.
 */
package app.remotedesktop

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.prilatix.R

class GuideDialogFragment : DialogFragment() {
    /**
     * Resizing waits until onResume, when the dialog's window exists. Both the dialog and its
     * window may be null, and then sizing is skipped. The width is 320 dp converted with the
     * system display density, so a density of 2.0 gives 640 pixels.
     */
    public override fun onResume() {
        super.onResume()
        val d = dialog
        if (d != null) {
            val window = d.getWindow()
            if (window != null) {
                val params = window.getAttributes()
                val dp = 320f
                params.width = (dp * Resources.getSystem().getDisplayMetrics().density).toInt()
                params.height = -2
                window.setAttributes(params)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.view_guide, null)
        return AlertDialog.Builder(activity)
            .setView(v)
            .create()
    }
}

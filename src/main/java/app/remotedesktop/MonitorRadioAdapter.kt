/*
 * Lists monitor names as rows with a radio button, ticking only the row at the selected index.
 */
package app.remotedesktop

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import com.prilatix.R

class MonitorRadioAdapter(private val selected: Int, activity: FragmentActivity, monitors: Array<String>) : ArrayAdapter<String>(activity, R.layout.item_dialog_row_selected, R.id.row_text, monitors) {
    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        // Rows can be recycled through convertView, so the radio is set on every call, both true
        // and false, to avoid a stale tick.
        val v = super.getView(i, convertView, parent)
        val radio = v.findViewById<RadioButton>(R.id.selected)
        radio!!.setChecked(i == selected)
        return v
    }
}

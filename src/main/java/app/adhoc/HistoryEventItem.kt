/*
 * Shows one installation history event as a disabled list row, with a fixed archive icon, the
 * event summary as the title and its date as the summary. It reuses the ad hoc install layout and
 * hides that layout's denial field.
 */
package app.adhoc

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.prilatix.R
import com.prilatix.data.types.adhoc.hocinstallationhistory.AdHocInstallationHistoryEventsResponse.AddonSystemEvent
import java.text.SimpleDateFormat

class HistoryEventItem(
    event: AddonSystemEvent
) : BaseListItem<AddonSystemEvent>(event) {

    /**
     * Dates are formatted to day precision only, using the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    override fun isEnabled(): Boolean = false

    override fun getTitle(resources: Resources): String {
        return data?.summary ?: "Unknown application name"
    }

    override fun getIconResId(): Int {
        return R.drawable.archive
    }

    override fun getSummary(resources: Resources): String? {
        // Falls back to the na string when the event or its date is null.
        return data?.run {
            date?.let { dateFormat.format(it) }
        } ?: resources.getString(R.string.na)
    }

    override fun getLayoutResId(compact: Boolean): Int {
       return R.layout.list_item_install_adhoc3pp
    }

    override fun bindView(view: View) {
        super.bindView(view)

        val denialReason = view.findViewById<TextView>(R.id.denial_reason)!!
        denialReason.visibility = View.GONE
    }
}

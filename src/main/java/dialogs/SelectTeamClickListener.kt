package dialogs

import android.view.View
import androidx.core.os.bundleOf
import com.prilatix.PcMonitorApp
import com.prilatix.data.types.actions.Team
import com.prilatix.mvvm.features.ticket.RichEditorPanel
import com.prilatix.preferences.InstanceManager

/**
 * Kind 0 opens the team picker on behalf of a [TeamSelectionSheet];
 * any other kind forwards the click to a [RichEditorPanel].
 */
class SelectTeamClickListener(kind: Int, data: Any) : View.OnClickListener {

    /**
     * Its type is only checked when onClick casts it for the given kind, so a mismatched value
     * fails there with ClassCastException, not at construction.
     */
    val data: Any = data

    val kind: Int = kind

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val sheet = data as TeamSelectionSheet
                val selectionBottomSheet = SelectionBottomSheet()
                // The picker items are the team names in getAvailableTeams order, copied into an
                // ArrayList, a type bundleOf can store.
                val list = ArrayList(PcMonitorApp.getAvailableTeams().map { it.name })
                // Null when no instance is selected, the instance has no current team, or no
                // available team has that id after toInt.
                val selected =
                    InstanceManager.selectedInstanceStateFlow.value?.currentTeam?.let { id ->
                        PcMonitorApp.getAvailableTeams().firstOrNull { team: Team -> team.id == id.toInt() }?.name
                    }
                selectionBottomSheet.arguments = bundleOf(
                    "items" to list,
                    "selected_item" to selected,
                    "request_key" to "team_selection"
                )
                selectionBottomSheet.show(
                    sheet.parentFragmentManager, "SelectionBottomSheet"
                )
                // Dismissal has to come after show, because show reads
                // sheet.parentFragmentManager, which throws once the sheet is detached.
                sheet.dismiss()
            }

            else -> (data as RichEditorPanel).editor?.setUnderline()
        }
    }
}

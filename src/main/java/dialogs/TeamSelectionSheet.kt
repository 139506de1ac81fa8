package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.actions.Team
import com.prilatix.preferences.InstanceManager
import app.databinding.QuickSettingsSheetBinding

class TeamSelectionSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated depends on this when it
     * uses !!.
     */
    private var binding: QuickSettingsSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = QuickSettingsSheetBinding.inflate(inflater, container).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be collected even though the
        // fragment object can outlive its view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)
            ?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // Posted so the view's height is read after layout has measured it; read right
                // away, measuredHeight may still be 0.
                view?.post(SetPeekHeightRunnable(this, behavior))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!

        val selector = binding.layoutSelectTeam
        val switcher = binding.layoutSelectInstance
        val instanceNameTV = binding.instanceName
        val teamNameTV = binding.teamName

        val current = InstanceManager.selectedInstanceStateFlow.value
        instanceNameTV.text = current?.urlValue

        // The instance switcher is usable only when there are at least two instances; otherwise it
        // is disabled, not clickable, not focusable and drawn at half opacity.
        val switchEnabled = InstanceManager.instancesStateFlow.value.size > 1
        switcher.isEnabled = switchEnabled
        switcher.isClickable = switchEnabled
        switcher.isFocusable = switchEnabled
        switcher.alpha = if (switchEnabled) 1f else 0.5f
        switcher.setOnClickListener(ActionClickListener(0, this))

        val debug = PcMonitorApp.debugEnabled

        // The text is the current team's name, with the localized Default label appended in
        // parentheses when that team is the default; it is null when there is no current team or
        // no available team matches its id.
        teamNameTV.text =
            InstanceManager.selectedInstance.currentTeam?.let { id ->
                PcMonitorApp.getAvailableTeams().firstOrNull { team: Team -> team.id == id.toInt() }
            }?.let { team: Team ->
                team.name + if (team.isDefault) " (" + this.getString(R.string.Default) + ")" else ""
            }

        // Team selection follows the same rule as the switcher and is enabled only when more than
        // one team is available.
        val selectTeamEnabled = PcMonitorApp.getAvailableTeams().size > 1
        selector.isEnabled = selectTeamEnabled
        selector.isClickable = selectTeamEnabled
        selector.isFocusable = selectTeamEnabled
        selector.alpha = if (selectTeamEnabled) {
            1f
        } else {
            0.5f
        }
        // Kind 0 makes the listener open the team picker, prefilled with the current team, and
        // then dismiss this sheet.
        selector.setOnClickListener(SelectTeamClickListener(0, this))
    }
}

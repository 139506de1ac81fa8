/*
 * Asks whether to switch teams. The "team_id" argument, which may be null, goes to the positive
 * listener, while the negative listener gets only the fragment.
 */
package dialogs

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prilatix.R

class TeamSwitchDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        // This is read on every creation, so a recreated dialog gets the value again from its
        // saved arguments.
        val teamId = arguments?.getString("team_id")

        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.switch_team_question)
            .setMessage(R.string.notification_switch_team_description)
            .setCancelable(false)
            .setPositiveButton(R.string.switch_team, SwitchTeamClickListener(this, teamId))
            .setNegativeButton(R.string.cancel, SwitchTeamClickListener2(this))
            .create()
    }
}

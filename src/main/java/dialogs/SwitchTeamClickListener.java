/*
 * Reports the chosen team through the fragment result API and then closes the TeamSwitchDialog.
 */
package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import bundles.BundleBuilder;
import kotlin.Pair;

public final class SwitchTeamClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The bundle maps "result_switch_team" to the team name given at construction.
        Bundle bundle = BundleBuilder.create(new Pair<>("result_switch_team", this.teamName));
        // Sent under the request key "switch_team" on the parent fragment manager, where a
        // listener registered for that key receives it.
        this.owner.getParentFragmentManager().setFragmentResult("switch_team", bundle);
        this.owner.dismiss();
    }

    public SwitchTeamClickListener(TeamSwitchDialog owner, String teamName) {
        this.owner = owner;
        this.teamName = teamName;
    }

    public final TeamSwitchDialog owner;

    public final String teamName;
}

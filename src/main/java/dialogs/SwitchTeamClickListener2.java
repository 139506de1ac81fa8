package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

public final class SwitchTeamClickListener2 implements DialogInterface.OnClickListener {
    public final TeamSwitchDialog fragment;

    public SwitchTeamClickListener2(TeamSwitchDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A result built from "result_switch_team" goes to X0 under the key "switch_team", then
        // l() runs.
        Bundle result = u3.b_2.a(new qm.n_2<>("result_switch_team", null));
        fragment.getParentFragmentManager().X0(result, "switch_team");

        fragment.l();
    }
}

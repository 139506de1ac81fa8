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
        // A result built from "result_switch_team" goes back under the key "switch_team", then the
        // dialog closes.
        Bundle result = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("result_switch_team", null));
        fragment.getParentFragmentManager().setFragmentResult("switch_team", result);

        fragment.dismiss();
    }
}

/*
 * Pairs each update action with an icon and a label resource, read directly through the public
 * fields; NUPDATES and INSTALL both use the empty string label.
 */
package app.actions;

import com.prilatix.R;

/**
 * Update actions, each with an icon and a label.
 */
public enum UpdateAction {
    NUPDATES(R.drawable.exclamation_shield, R.string.empty),
    INSTALL(R.drawable.download, R.string.empty),
    CHECK(R.drawable.search, R.string.check_for_updates),
    RESTART(R.drawable.sync, R.string.restart);

    public final int iconRes;
    public final int labelRes;

    private UpdateAction(final int iconIn, final int labelIn) {
        this.iconRes = iconIn;
        this.labelRes = labelIn;
    }
}

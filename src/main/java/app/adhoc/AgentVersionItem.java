/*
 * Shows the agent's update state as one list row, built from a nullable up-to-date flag, an update
 * level and a manual-only flag. getTitle picks one of four strings in a fixed order. getSummary
 * adds the version only after the check has finished. isEnabled makes the row active only when an
 * automatic update can be offered.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;

public final class AgentVersionItem extends BaseListItem<Void> {

    private final String version;
    private final Boolean upToDate;
    private final int updateLevel;
    private final boolean manualOnly;

    /**
     * A null upToDate means the version check is still running; the base data slot is left null.
     */
    public AgentVersionItem(Boolean upToDate, int updateLevel, String version, boolean manualOnly) {
        super((Void) null);
        this.upToDate = upToDate;
        this.updateLevel = updateLevel;
        this.manualOnly = manualOnly;
        this.version = version;
    }

    @Override
    public final boolean isEnabled() {
        // Example: upToDate false, level 1 and manualOnly false give true; level 0, or manualOnly
        // true, gives false.
        return !Boolean.TRUE.equals(upToDate) && updateLevel > 0 && !manualOnly;
    }

    @Override
    public final String getTitle(Resources resources) {
        String result = null;

        // Null has to be tested before the true comparison, which unboxes the flag.
        if (upToDate == null) {
            result = resources.getString(R.string.checking_agent_version);
        }
        else if (upToDate == true) {
            result = resources.getString(R.string.UpToDate);
        }
        else if (updateLevel > 0) {
            result = resources.getString(R.string.NewVersionIsAvailable);
        }
        else {
            result = resources.getString(R.string.ManualUpdateRequired);
        }

        return result;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.info_circle;
    }

    @Override
    public final String getSummary(Resources resources) {
        // While checking there is no version to show, and bindView hides the detail line for null.
        if (upToDate == null) {
            return null;
        }
        return resources.getString(R.string.agent_version_cln, version);
    }

}

/*
 * A list row for a StorageCraft backup job. The title is the job's name. The summary text and the
 * icon both come from the job's state through the two static lookups, which other code can call
 * directly. Both lookups list the same twelve states, so each of those states gets a matching icon
 * and text. A null state, or any state not listed, maps to the unknown icon and text in both.
 */
package listitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJob;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobState;

import app.adhoc.BaseListItem;

/**
 * Row for one StorageCraft backup job: its name, with its state as text and as icon.
 */
public final class BackupJobItem extends BaseListItem<StorageCraftBackupJob> {

    public BackupJobItem(final StorageCraftBackupJob job) {
        super(job);
    }

    public final StorageCraftBackupJob getJob() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        // For example, a Failed job shows storagecraft_failed96.
        return getStateIcon(data.getState());
    }

    @Override
    public final int getIconSize() {
        return 3;
    }

    @Override
    public final String getSummary(final Resources res) {
        // getStateText returns only a string resource id, and the text is resolved here; for
        // example, Running reads as StatusRunning.
        return res.getString(getStateText(data.getState()));
    }

    /**
     * Icon of a job state; a null or unlisted state gives the unknown icon.
     */
    public static int getStateIcon(final StorageCraftBackupJobState state) {
        // Switching on a null enum throws NullPointerException, so null is handled before the
        // switch.
        if (state == null)
            return R.drawable.storagecraft_unknown96;
        switch (state) {
            case Aborted: return R.drawable.storagecraft_aborted96;
            case Aborting: return R.drawable.storagecraft_aborting96;
            case Completed: return R.drawable.storagecraft_completed96;
            case CompletedQueued: return R.drawable.storagecraft_completedqueued96;
            case Deleted: return R.drawable.storagecraft_deleted96;
            case Disabled: return R.drawable.storagecraft_disabled96;
            case Expired: return R.drawable.storagecraft_expired96;
            case Failed: return R.drawable.storagecraft_failed96;
            case FailedQueued: return R.drawable.storagecraft_failedqueued96;
            case Initialized: return R.drawable.storagecraft_initialized96;
            case Queued: return R.drawable.storagecraft_queued96;
            case Running: return R.drawable.storagecraft_running96;
            // Reached by enum constants not named above.
            default: return R.drawable.storagecraft_unknown96;
        }
    }

    /**
     * Text of a job state; a null or unlisted state reads as unknown.
     */
    public static int getStateText(final StorageCraftBackupJobState state) {
        // As in getStateIcon, null must be caught before the switch.
        if (state == null)
            return R.string.StatusUnknown;
        switch (state) {
            case Aborted: return R.string.StatusAborted;
            case Aborting: return R.string.StatusAborting;
            case Completed: return R.string.StatusCompleted;
            case CompletedQueued: return R.string.StatusCompletedandQueued;
            case Deleted: return R.string.StatusDeleted;
            case Disabled: return R.string.StatusDisabled;
            case Expired: return R.string.StatusExpired;
            case Failed: return R.string.StatusFailed;
            // FailedQueued is the one state whose text comes from an LB-prefixed resource rather
            // than a Status one.
            case FailedQueued: return R.string.LBStatusFailedQueued;
            case Initialized: return R.string.StatusInitialized;
            case Queued: return R.string.StatusQueued;
            case Running: return R.string.StatusRunning;
            // The fallback matches getStateIcon, so an unlisted state shows unknown in both text
            // and icon.
            default: return R.string.StatusUnknown;
        }
    }
}

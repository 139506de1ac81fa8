/*
 * Adapts one StorageCraft backup history entry to the shared list row. The title is the job name,
 * and the summary puts the formatted start time and the state text on two lines. Both the icon and
 * the state text come from BackupJobItem's mappings for the entry's state.
 */
package backup;

import android.content.res.Resources;

import com.prilatix.data.types.storagecraft.StorageCraftBackupHistoryItem;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;
import listitems.BackupJobItem;

/**
 * Row for one StorageCraft backup history entry: job name, start time and state, with the state's
 * icon.
 */
public final class BackupItemListItem extends BaseListItem<StorageCraftBackupHistoryItem> {

    public BackupItemListItem(final StorageCraftBackupHistoryItem item) {
        super(item);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getBackupJobName();
    }

    @Override
    public final int getIconResId() {
        return BackupJobItem.getStateIcon(data.getState());
    }

    @Override
    public final int getIconSize() {
        return 3;
    }

    @Override
    public final String getSummary(final Resources res) {
        // The state's string resource id comes from BackupJobItem and is resolved through res,
        // after a newline.
        return FormatUtils.formatDateTime(data.getStartTime(), false) + "\n" + res.getString(BackupJobItem.getStateText(data.getState()));
    }
}

/*
 * Presents a backed-up system as an enabled list entry with its system name, an online or offline
 * PC icon, and a summary of its last backup and creation times.
 */
package app.cloudbackup.ui;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJobAsset;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

public final class SystemBackupAssetRenderer extends BaseListItem<BackupJobAsset> {

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getSystemName();
    }

    @Override
    public final int getIconResId() {
        if(data.isOnline()) {
            return R.drawable.pc_online;
        } else {
           return R.drawable.pc_offline;
        }
    }

    @Override
    public final String getSummary(Resources resources) {


        // Empty when there is no last backup time, so the summary can start directly with the
        // added-on line.
        String lastBackupInfo = data.getLastBackupTime() == null?"":resources.getString(R.string.last_backup_cln,
                FormatUtils.formatDateTime(data.getLastBackupTime(),false));

        String createdTimeInfo = "";
        if(data.getCreatedTime()!=null){
            // The newline is added only when a last-backup line comes before. A created time alone
            // gives a single line, and both times missing give an empty summary.
            createdTimeInfo = (lastBackupInfo.isEmpty() ? "" : "\n")+resources.getString(R.string.added_on_cln,
                    FormatUtils.formatDateTime(data.getCreatedTime(),false));
        }

        return lastBackupInfo.concat(createdTimeInfo);
    }

    public SystemBackupAssetRenderer(Object data) {
        super(data);
    }
}

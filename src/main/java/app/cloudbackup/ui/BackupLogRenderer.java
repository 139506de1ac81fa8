/*
 * Shows the log text of one backup run from the CloudBackupDetails given at construction, using a
 * single description view.
 */
package app.cloudbackup.ui;

import android.view.View;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.CloudBackupDetails;

import app.adhoc.ListItem;

public final class BackupLogRenderer extends ListItem<CloudBackupDetails> {

    public BackupLogRenderer(CloudBackupDetails data) {
        this.data = data;
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.cloud_backup_log_renderer;
    }

    @Override
    public final void bindView(View contentView) {

        final TextView descriptionView = (TextView) contentView.findViewById(R.id.description);
        // The log field is handed to the TextView as it is, with no formatting applied.
        descriptionView.setText(data.log);
    }
}

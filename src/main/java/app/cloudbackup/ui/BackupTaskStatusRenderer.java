/*
 * Binds one backup task list entry, showing a status title, its start time and a status icon. The
 * start time is written first, for every status. bindView then stops any spinner still animating
 * on a recycled view. RUNNING, SUCCESS and PENDING each get their own string and icon, and any
 * other status is shown as missed. Strings come from the view's resources, so no Context is
 * stored.
 */
package app.cloudbackup.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupTaskListItem;

import app.adhoc.ListItem;
import app.util3.FormatUtils;

public final class BackupTaskStatusRenderer extends ListItem<BackupTaskListItem> {
    /**
     * The item is passed as Object to the superclass constructor, and bindView then reads it
     * through data as a BackupTaskListItem.
     */
    public BackupTaskStatusRenderer(Object data) {
        super(data);
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.item_backup_details_status;
    }

    @Override
    public final void bindView(View contentView) {
        final TextView nameTextView = (TextView) contentView.findViewById(R.id.name);
        final TextView descriptionView = (TextView) contentView.findViewById(R.id.description);
        final ImageView imageView = (ImageView) contentView.findViewById(R.id.image);

        // Set before the status check, so every branch shows the same start-time text.
        descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));

        Drawable drawable = imageView.getDrawable();

        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat spinner = (AnimatedVectorDrawableCompat) drawable;
            if (spinner.isRunning()) {
                spinner.stop();
            }
        }
        // Unlike the details status row, RUNNING here shows the spinner whether or not any data
        // has been uploaded.
        if (data.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING)) {
            nameTextView.setText(nameTextView.getResources().getString(R.string.running));
            AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.spinner_animation);
            imageView.setImageDrawable(spinner);
            spinner.start();

        } else if (data.taskStatus.equals(BackupTaskListItem.TaskStatus.SUCCESS)) {
            nameTextView.setText(nameTextView.getResources().getString(R.string.success));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.check_circle));
        } else if (data.taskStatus.equals(BackupTaskListItem.TaskStatus.PENDING)) {
            nameTextView.setText(nameTextView.getResources().getString(R.string.pending));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.clock_gray));
        } else {
            nameTextView.setText(nameTextView.getResources().getString(R.string.missed));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending));
        }
    }
}

/*
 * Binds the header row of a backup log from a CloudBackupDetails, showing a status title, the
 * run's start time and a status icon. bindView first stops any spinner left on a recycled image
 * view. It then shows a check for SUCCESS and a live spinner for RUNNING, and treats every other
 * status, PENDING included, as missed. Unlike the details status row, RUNNING here needs no upload
 * progress, and the description always shows the start time rather than the elapsed time.
 */
package app.cloudbackup.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupTaskListItem;
import com.prilatix.data.types.cloudbackup.CloudBackupDetails;

import app.adhoc.ListItem;
import app.util3.FormatUtils;

public final class BackupLogHeaderRenderer extends ListItem<CloudBackupDetails> {

    private Context context;

    public BackupLogHeaderRenderer(Context context, CloudBackupDetails data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.cloud_backup_log_header_renderer;
    }

    @Override
    public final void bindView(View contentView) {
        contentView.findViewById(R.id.rootView);
        final TextView nameTextView = (TextView) contentView.findViewById(R.id.name);
        final TextView descriptionView = (TextView) contentView.findViewById(R.id.description);
        final ImageView imageView = (ImageView) contentView.findViewById(R.id.image);

        Drawable drawable = imageView.getDrawable();

        // Stopped first so that a spinner from an earlier bind is not left animating once the
        // RUNNING branch or a static icon replaces the drawable.
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat spinner = (AnimatedVectorDrawableCompat) drawable;
            if (spinner.isRunning()) {
                spinner.stop();
            }
        }
        if(data.taskStatus.equals(BackupTaskListItem.TaskStatus.SUCCESS)){
            final Context context = this.context;
            nameTextView.setText(context.getString(R.string.success));
            descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.check_circle));
        }else if (data.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING)) {
            final Context context = this.context;

            // A new spinner instance is created and started for each bind of a running task.
            AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.spinner_animation);
            imageView.setImageDrawable(spinner);
            spinner.start();
            nameTextView.setText(context.getString(R.string.running));
            descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));
            imageView.setImageDrawable(spinner);
        } else {
            final Context context = this.context;
            descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));
            nameTextView.setText(context.getString(R.string.missed));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending));
        }
    }
}

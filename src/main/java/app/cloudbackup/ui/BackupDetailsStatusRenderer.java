/*
 * Binds one backup run's status row from the CloudBackupDetails and Context given to the
 * constructor, showing a title, a time line and a status icon. bindView first stops any spinner
 * still animating on a reused image view. It then picks one of four branches from the task status.
 * Only a running task that has already moved data gets the live spinner and an elapsed-time text.
 * Success, pending and every other status show the start time with a fixed icon.
 */
package app.cloudbackup.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupTaskListItem;
import com.prilatix.data.types.cloudbackup.CloudBackupDetails;

import java.util.Date;

import app.adhoc.ListItem;
import app.util3.FormatUtils;

public final class BackupDetailsStatusRenderer extends ListItem<CloudBackupDetails> {

    /**
     * Kept as a field, and each bind overwrites it with the current row's description view.
     */
    private TextView descriptionView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public BackupDetailsStatusRenderer(Context context, CloudBackupDetails data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.item_backup_details_status;
    }

    @Override
    public final void bindView(View contentView) {
        final TextView nameTextView = (TextView) contentView.findViewById(R.id.name);
        descriptionView = (TextView) contentView.findViewById(R.id.description);
        final ImageView imageView = (ImageView) contentView.findViewById(R.id.image);

        // A recycled row view can still hold the animated spinner from an earlier bind, so it is
        // stopped here before any branch replaces the drawable.
        Drawable drawable = imageView.getDrawable();

        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat spinner = (AnimatedVectorDrawableCompat) drawable;
            if (spinner.isRunning()) {
                spinner.stop();
            }
        }
        // RUNNING alone is not enough: at least one of fileselUploaded, butesUploaded or
        // transferSpeed must be above zero. Otherwise the row falls through, matches neither
        // SUCCESS nor PENDING, and is shown as missed.
        if(data.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING) && (data.fileselUploaded>0 || data.butesUploaded>0 || data.transferSpeed>0)){
            final Context context = this.context;
            nameTextView.setText(context.getString(R.string.running));
            Date currentDate = new Date();
            // Elapsed milliseconds since the run started, measured against the device clock at
            // bind time. For example, a start 90000 ms ago gives diff 90000 for
            // FormatUtils.formatDuration to turn into text. The text stays as it is until the row
            // is bound again.
            long diff =  currentDate.getTime() - data.startTime.getTime();
            descriptionView.setText(FormatUtils.formatDuration(diff,context));

            // A new spinner drawable is created on every bind, so each row animates its own
            // instance.
            AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.spinner_animation);
            imageView.setImageDrawable(spinner);
            spinner.start();
        }else if (data.taskStatus.equals(BackupTaskListItem.TaskStatus.SUCCESS)) {
            descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));
            nameTextView.setText(context.getString(R.string.success));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.check_circle));
        } else if (data.taskStatus.equals(BackupTaskListItem.TaskStatus.PENDING)) {
            nameTextView.setText(context.getString(R.string.pending));
            descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.clock_gray));
        } else {
            descriptionView.setText(FormatUtils.formatMediumDateTime(data.startTime));
            nameTextView.setText(context.getString(R.string.missed));
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending));
        }
    }
}

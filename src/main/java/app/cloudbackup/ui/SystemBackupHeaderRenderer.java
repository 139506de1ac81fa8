/*
 * Binds the protection-level header of a system's backup page, combining the system's run status
 * with a HealthStatus passed in separately. The title is always the protection-level string. While
 * the system is running, the icon is a spinner and the text is the status value. Once the run has
 * failed or succeeded, the health status picks both the text and the icon. Other statuses show the
 * status value with a pending icon. Any spinner still animating on a recycled image view is
 * stopped first.
 */
package app.cloudbackup.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.HealthStatus;
import com.prilatix.data.types.cloudbackup.SystemBackupDetails;
import com.prilatix.data.types.cloudbackup.SystemStatus;

import app.adhoc.ListItem;

public final class SystemBackupHeaderRenderer extends ListItem<SystemBackupDetails> {
    private Context context;
    /**
     * Read only when the system status is FAILED or SUCCESS.
     */
    private HealthStatus healthStatus;

    public SystemBackupHeaderRenderer(Context context, SystemBackupDetails data, HealthStatus healthStatus) {
        this.data = data;
        this.healthStatus = healthStatus;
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

        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat spinner = (AnimatedVectorDrawableCompat) drawable;
            if (spinner.isRunning()) {
                spinner.stop();
            }
        }
        nameTextView.setText(context.getString(R.string.cloud_backup_protection_level));
        // A running system always shows the spinner, whatever its health status.
        if (data.getStatus().equals(SystemStatus.RUNNING)) {
            AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.spinner_animation);
            imageView.setImageDrawable(spinner);
            spinner.start();
            descriptionView.setText(data.getStatus().value);
        }else if (data.getStatus().equals(SystemStatus.FAILED) || data.getStatus().equals(SystemStatus.SUCCESS)) {
            // The health value is set as the text first. Only the INTERMEDIATE branch replaces it
            // with the average-status string, and the other branches keep it.
            descriptionView.setText(healthStatus.value);
            if (healthStatus.equals(HealthStatus.HEALTHY)) {
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.check_circle));
            }else if (healthStatus.equals(HealthStatus.INTERMEDIATE)) {
                descriptionView.setText(R.string.cloud_backup_average_status);
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.exclamation_circle));
            } else if (healthStatus.equals(HealthStatus.PENDING)) {
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending_clocks));
            } else {
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending));
            }
        } else {
            // Statuses that are neither running nor finished show their own value. Only PENDING
            // gets the clocks icon, and the rest get the plain pending circle.
            descriptionView.setText(data.getStatus().value);
            if (data.getStatus().equals(SystemStatus.PENDING)) {
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending_clocks));
            } else {
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.circle_status_pending));
            }
        }
    }
}

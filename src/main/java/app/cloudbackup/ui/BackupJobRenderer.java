/*
 * Binds a backup job row showing its name, a health percentage, a strength bar, a status label
 * with an icon, and a portion bar. The constructor computes the portions list and the percent text
 * once from the job, and every later bind reuses them. The strength level and the status are read
 * from the job on each bind. bindView stops any spinner left on a recycled status view before
 * setting a new start drawable, and hides the portion view when the list is empty.
 */
package app.cloudbackup.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobStatus;
import com.prilatix.ui.widgets.PortionView;
import com.prilatix.ui.widgets.StrengthIndicator;

import java.util.ArrayList;

import app.adhoc.ListItem;
import app.dialogs.IconBuilder;
import app.util3.DeviceUtils;
import app.util3.ViewUtils;

public final class BackupJobRenderer extends ListItem<BackupJob> {

    /**
     * The health score is cast to int before the percent sign is appended. If the score is
     * fractional, for example 87.6, the cast truncates it and the text becomes "87%".
     */
    private String healthText;
    /**
     * Raw list built once by ViewUtils.buildPortions in the constructor and never rebuilt. Changes
     * to the job after construction therefore do not reach the portion bar.
     */
    private ArrayList portions;

    public BackupJobRenderer(Context context, BackupJob item) {
        this.data = item;
        this.portions = ViewUtils.buildPortions(context, item);
        healthText = (int) item.getBackupHealth().getHealthScore() + "%";
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.item_backup_job_portion;
    }

    @Override
    public final void bindView(View contentView) {

        TextView nameTextView = (TextView) contentView.findViewById(R.id.name);
        TextView percentTextView = (TextView) contentView.findViewById(R.id.percentTextView);
        TextView statusTextView = (TextView) contentView.findViewById(R.id.statusValueTextView);
        TextView statusTextView2 = (TextView) contentView.findViewById(R.id.statusLabelTextView);
        StrengthIndicator strengthIndicator = (StrengthIndicator) contentView.findViewById(R.id.strengthIndicator);

        Context context = contentView.getContext();

        strengthIndicator.setActiveColor(ContextCompat.getColor(context, R.color.primary_color));
        strengthIndicator.setInactiveColor(ContextCompat.getColor(contentView.getContext(), R.color.neutral));
        // The indicator is reset before the new level is set, because the view may be recycled
        // from another job's row.
        strengthIndicator.reset();
        strengthIndicator.setLevel(ViewUtils.toStrengthLevel((int) data.getBackupHealth().getHealthScore()));

        // The array is ordered left, top, right, bottom, so index 0 is the left drawable where the
        // spinner or clock icon is placed below.
        Drawable[] drawables = statusTextView.getCompoundDrawables();

        if (drawables != null && drawables.length > 0) {
            Drawable spinnerDrawable = drawables[0];
                if (spinnerDrawable instanceof AnimatedVectorDrawableCompat) {
                    AnimatedVectorDrawableCompat animatable = (AnimatedVectorDrawableCompat) spinnerDrawable;
                    if (animatable.isRunning()) {
                        animatable.stop();
                    }
                }
        }

        nameTextView.setText(data.getName());

        statusTextView.setText(data.getStatus().value);

        // RUNNING gets an animated spinner as the left drawable, and every other status gets a
        // static clock icon.
        if (data.getStatus() == BackupJobStatus.RUNNING) {

            AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(statusTextView.getContext(), R.drawable.spinner_animation);
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(spinner, null, null, null);
            spinner.start();

        } else {
            // The clock tint defaults to the primary color, and only PROVISIONING switches it to
            // the intermediate color.
            int colorId =  R.color.primary_color;

            if(data.getStatus() == BackupJobStatus.PROVISIONING){
                colorId =  R.color.intermediate;
            }

            IconBuilder iconBuilder = IconBuilder.create(statusTextView.getContext());
            iconBuilder.setIcon(R.drawable.bs_clock);
            iconBuilder.setColor(colorId);
            Drawable drawableStart = iconBuilder.build();
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null);
        }

        // The status label is shown on tablets and set to GONE elsewhere, so it takes no space on
        // other devices.
        statusTextView2.setVisibility(DeviceUtils.isTablet(contentView.getContext()) ? View.VISIBLE : View.GONE);

        PortionView portionView = (PortionView) contentView.findViewById(R.id.portionView);

        ArrayList portions = this.portions;
        // An empty list hides the portion view entirely instead of drawing an empty bar.
        if (portions.isEmpty()) {
            portionView.setVisibility(View.GONE);
        } else {
            portionView.setVisibility(View.VISIBLE);
            portionView.setPortions(portions);
        }

        percentTextView.setText(healthText);
    }
}

/*
 * Shows one workflow execution: name, trigger, system name, creation date, elapsed time and a
 * status icon. ListItem.getView hands back a recycled view of the same layout, so binding first
 * stops any spinner left running on it and then sets every field again. Running executions (status
 * 1) get an animated spinner and a duration measured to now; other statuses get a static icon
 * built by IconBuilder.
 */
package app.ui.workflow;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.workflow.WorkflowExecution;

import java.util.Date;

import app.adhoc.ListItem;

import app.dialogs.IconBuilder;

import app.util3.FormatUtils;

public final class WorkflowExecutionItem extends ListItem<WorkflowExecution> {
    /**
     * These hold the views found in the most recent bindView call; each bind overwrites them.
     */
    private TextView nameView, descriptionView, computerView, timeView, dateView;
    private ImageView statusImage;

    public WorkflowExecutionItem(Object data) {
        super((WorkflowExecution) data);
    }

    @Override
    public int getLayoutResId(boolean selected) {
        return R.layout.item_workflow_execution;
    }

    @Override
    public void bindView(View v) {
        nameView = v.findViewById(R.id.nameTextView);
        descriptionView = v.findViewById(R.id.descriptionTextView);
        computerView = v.findViewById(R.id.computerTextView);
        timeView = v.findViewById(R.id.timeTextView);
        dateView = v.findViewById(R.id.dateTextView);
        statusImage = v.findViewById(R.id.statusImageView);

        // A spinner started by an earlier bind of a running execution keeps animating on the
        // reused view unless it is stopped here.
        Drawable crt = statusImage.getDrawable();
        if (crt instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat avd = (AnimatedVectorDrawableCompat) crt;
            if (avd.isRunning()) {
                avd.stop();
            }
        }

        nameView.setMaxLines(2);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView.setMaxLines(2);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setText(data.getWorkflowName());
        descriptionView.setText(data.getTriggerDisplayName());
        computerView.setText(data.getSystemName());
        dateView.setText(FormatUtils.formatShortMonthDateTime(data.getCreatedDate()));
        // While running, the end time is now instead of the completed date.
        Date end = data.getExecutionStatus() == 1 ? new Date() : data.getCompletedDate();
        // The duration is end minus creation in milliseconds. For example, created 10:00:00 and
        // completed 10:02:30 gives 150000 ms, which formatDuration renders.
        timeView.setText(FormatUtils.formatDuration(end.getTime() - data.getCreatedDate().getTime(), v.getContext()));

        //0 - pending; 1-running; 2-completed; 3- cancelled
        if (data.getExecutionStatus() == 1) {
            // A fresh animated drawable on each bind replaces whatever the image held, and start()
            // begins the spin.
            AnimatedVectorDrawableCompat animationDrawable = AnimatedVectorDrawableCompat.create(v.getContext(), R.drawable.spinner_animation);
            statusImage.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            // IconBuilder combines the chosen drawable and color resource into the image set
            // below.
            IconBuilder iconBuilder = IconBuilder.create(v.getContext());
            int iconResId;
            int colorResId;
            switch (data.getExecutionStatus()) {
                case 0:  //PENDING
                    iconResId = R.drawable.clock;
                    colorResId = R.color.intermediate;
                    break;
                case 2:  //COMPLETED
                    iconResId = R.drawable.check_circle;
                    colorResId = R.color.positive;
                    break;
                case 3:  //CANCELLED
                    iconResId = R.drawable.times_circle;
                    colorResId = R.color.negative;
                    break;
                // Any status other than 0, 2 or 3 gets the nil drawable tinted white.
                default:
                    iconResId = R.drawable.nil;
                    colorResId = R.color.white;
                    break;
            }
            iconBuilder.setIconResId(iconResId);
            iconBuilder.setColorResId(colorResId);
            statusImage.setImageDrawable(iconBuilder.build());
        }
    }
}

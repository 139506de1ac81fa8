/*
 * Shows one step of a workflow execution as a non-interactive row: title, an icon chosen from the
 * step type and subtype, an optional description, and a second label. That label pairs a status
 * icon with running text, pending text or elapsed time. Binding stops any spinner left on the
 * recycled duration image before reassigning it, and sets visibility both ways so a view reused
 * from another step keeps no stale hidden or shown fields. Type 1 steps and other types differ in
 * when the pending text appears and in how a completed status picks its icon.
 */
package app.ui.workflow;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.workflow.WorkflowExecutionStep;

import app.adhoc.ListItem;

import app.dialogs.IconBuilder;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.util3.ViewUtils;

public final class WorkflowStepItem extends ListItem<WorkflowExecutionStep> {
    public WorkflowStepItem(Object data) {
        super((WorkflowExecutionStep) data);
    }

    @Override
    public int getLayoutResId(boolean selected) {
        return R.layout.item_workflow_step;
    }

    @Override
    public void bindView(View v) {
        // Turning off click, focus and the enabled state keeps step rows from reacting to touches
        // or keyboard focus.
        v.setEnabled(false);
        v.setClickable(false);
        v.setFocusable(false);

        TextView nameTextView = v.findViewById(R.id.nameTextView);
        TextView descriptionTextView = v.findViewById(R.id.descriptionTextView);
        TextView durationTextView = v.findViewById(R.id.durationTextView);
        ImageView durationImage = v.findViewById(R.id.durationImageView);
        // iconImageView shows the step kind, and durationImage shows its progress.
        ImageView iconImageView = v.findViewById(R.id.iconImageView);

        // A running step from an earlier bind leaves its spinner animating on this reused image;
        // stopping it here keeps it from running on behind the new content.
        Drawable crt = durationImage.getDrawable();
        if (crt instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat avd = (AnimatedVectorDrawableCompat) crt;
            if (avd.isRunning()) {
                avd.stop();
            }
        }

        nameTextView.setText(data.getTitle());

        //icon
        int iconResId;
        // sign_out is the fallback and stays for any type other than 0, 1 and 2.
        iconResId = R.drawable.sign_out;
        // For types 0 and 1 the subtype string picks the icon, first by named constants and then
        // by numeric strings "0" to "15".
        if (data.getType() == 1 || data.getType() == 0) {
            if (data.getSubtype() != null) {
                // equals is case-sensitive, so "low_memory" matches nothing here and ends at the
                // info icon.
                if (data.getSubtype().equals("HIGH_CPU_USAGE"))
                    iconResId = R.drawable.microchip;
                else if (data.getSubtype().equals("LOW_MEMORY"))
                    iconResId = R.drawable.memory;
                else if (data.getSubtype().equals("LOW_HDD_FREE_SPACE"))
                    iconResId = R.drawable.hdd;
                else if (data.getSubtype().equals("USER_LOGGED_IN"))
                    iconResId = R.drawable.user;
                else if (data.getSubtype().equals("COMPUTER_OFFLINE"))
                    iconResId = R.drawable.desktop;
                else if (data.getSubtype().equals("PROCESS_STARTED"))
                    iconResId = R.drawable.play;
                else if (data.getSubtype().equals("PROCESS_STOPPED"))
                    iconResId = R.drawable.stop;
                else if (data.getSubtype().equals("SERVICE_STOP"))
                    iconResId = R.drawable.stop_circle;
                else if (data.getSubtype().equals("SERVICE_MISSED"))
                    iconResId = R.drawable.question_circle;
                else if (data.getSubtype().equals("APPLICATIONS_ADDED"))
                    iconResId = R.drawable.archive;
                else if (data.getSubtype().equals("PORT_NOT_AVAILABLE"))
                    iconResId = R.drawable.ethernet;
                else if (data.getSubtype().equals("HIGH_PING_TIME"))
                    iconResId = R.drawable.hourglass_start;
                else if (data.getSubtype().equals("PING_ERROR"))
                    iconResId = R.drawable.times_octagon;
                else if (data.getSubtype().equals("WEB_SITE_ERROR"))
                    iconResId = R.drawable.browser;
                else if (data.getSubtype().equals("COMPUTER_BACK_ONLINE"))
                    iconResId = R.drawable.power_off;
                else if (data.getSubtype().equals("COMPUTER_REGISTERED"))
                    iconResId = R.drawable.desktop_alt;
                else if (data.getSubtype().equals("DEFAULT"))
                    iconResId = R.drawable.cog;
                else if (data.getSubtype().equals("0")) {
                    // Several subtypes share a drawable: "0" and "6" both use ban, "3" and "14"
                    // both use sync, and "1" uses the same stop as "PROCESS_STOPPED".
                    iconResId = R.drawable.ban;
                } else if (data.getSubtype().equals("1")) {
                    iconResId = R.drawable.stop;
                } else if (data.getSubtype().equals("2")) {
                    iconResId = R.drawable.play;
                } else if (data.getSubtype().equals("3")) {
                    iconResId = R.drawable.sync;
                } else if (data.getSubtype().equals("4")) {
                    iconResId = R.drawable.tags;
                } else if (data.getSubtype().equals("5")) {
                    iconResId = R.drawable.add_tag;
                } else if (data.getSubtype().equals("6")) {
                    iconResId = R.drawable.ban;
                } else if (data.getSubtype().equals("7")) {
                    iconResId = R.drawable.code;
                } else if (data.getSubtype().equals("8")) {
                    iconResId = R.drawable.list_alt;
                } else if (data.getSubtype().equals("9")) {
                    iconResId = R.drawable.envelope;
                } else if (data.getSubtype().equals("10")) {
                    iconResId = R.drawable.clock;
                } else if (data.getSubtype().equals("11")) {
                    iconResId = R.drawable.bell;
                } else if (data.getSubtype().equals("12")) {
                    iconResId = R.drawable.exclamation_circle;
                } else if (data.getSubtype().equals("13")) {
                    iconResId = R.drawable.trash;
                } else if (data.getSubtype().equals("14")) {
                    iconResId = R.drawable.sync;
                } else if (!data.getSubtype().equals("15")) { // "15" keeps the default icon
                    // Any other text, numeric or not, such as "16", falls to info.
                    iconResId = R.drawable.info;
                }
            } else {
                // A type 0 or 1 step with no subtype shows info rather than the sign_out fallback.
                iconResId = R.drawable.info;
            }
        } else if (data.getType() == 2) {
            // Type 2 ignores the subtype entirely.
            iconResId = R.drawable.code_merge;
        }
        // Whichever drawable was picked is tinted with the primary color; only the duration image
        // varies its color.
        IconBuilder iconBuilder = IconBuilder.create(v.getContext());
        iconBuilder.setIconResId(iconResId);
        iconBuilder.setColorResId(R.color.primary_color);
        iconImageView.setImageDrawable(iconBuilder.build());

        //second label
        if (data.getCreatedDate() == null) { //not started yet
            // A step with no creation date hides both the text and its image. The else branch must
            // show them again because a recycled view may arrive hidden.
            ViewUtils.setVisible(false, durationTextView, durationImage);
        } else {
            ViewUtils.setVisible(true, durationTextView, durationImage);

            // Status 1 counts as running for every type, so the type-specific icon logic below
            // never sees it.
            if (data.getStatus() == 1) {
                durationTextView.setText(ResourceUtils.getString(v.getContext(), R.string.running));
                // The spinner created here is the drawable that the stop check at the top of the
                // next bind looks for.
                AnimatedVectorDrawableCompat animationDrawable = AnimatedVectorDrawableCompat.create(v.getContext(), R.drawable.spinner_animation);
                durationImage.setImageDrawable(animationDrawable);
                // start() is needed because create only builds the drawable in its initial state.
                animationDrawable.start();
            } else {
                // For type 1, status 2 always shows the positive check, whatever the outcome flag
                // says.
                if (data.getType() == 1) {
                    IconBuilder iconBuilder2 = IconBuilder.create(v.getContext());
                    int iconResId2;
                    int colorResId;
                    switch (data.getStatus()) {
                        case 0:
                            iconResId2 = R.drawable.clock;
                            colorResId = R.color.intermediate;
                            break;
                        case 2:
                            iconResId2 = R.drawable.check_circle;
                            colorResId = R.color.positive;
                            break;
                        case 3:
                            iconResId2 = R.drawable.times_circle;
                            colorResId = R.color.negative;
                            break;
                        // Reached for statuses other than 0, 2 and 3 (1 is handled above): a white
                        // nil drawable.
                        default:
                            iconResId2 = R.drawable.nil;
                            colorResId = R.color.white;
                            break;
                    }
                    iconBuilder2.setIconResId(iconResId2);
                    iconBuilder2.setColorResId(colorResId);
                    // The static icon replaces any spinner the recycled image held, which was
                    // stopped above.
                    durationImage.setImageDrawable(iconBuilder2.build());

                    String subText;
                    // Pending, or no completed date, shows text; else the created-to-completed span.
                    if (data.getStatus() == 0 || data.getCompletedDate() == null) {
                        subText = ResourceUtils.getString(v.getContext(), R.string.pending);
                    } else {
                        // Elapsed milliseconds from creation to completion. For example, created
                        // at 12:00:00.000 and completed at 12:00:45.500 gives 45500, which
                        // formatDuration renders.
                        subText = FormatUtils.formatDuration(data.getCompletedDate().getTime() - data.getCreatedDate().getTime(), v.getContext());
                    }
                    durationTextView.setText(subText);
                } else { //show duration
                    // Other types show the duration once a completed date exists, the pending text
                    // until then, and their icon depends on the outcome.
                    durationTextView.setText(data.getCompletedDate() == null
                            ? ResourceUtils.getString(v.getContext(), R.string.pending)
                            : FormatUtils.formatDuration(data.getCompletedDate().getTime() - data.getCreatedDate().getTime(), v.getContext()));
                    //icon
                    IconBuilder iconBuilder2 = IconBuilder.create(v.getContext());
                    int iconResId2;
                    int colorResId;
                    //0-pending, 1-running, 2-completed, 3-cancelled
                    switch (data.getStatus()) {
                        case 0:
                            iconResId2 = R.drawable.clock;
                            colorResId = R.color.intermediate;
                            break;
                        case 2:
                            // For these types a completed step shows the positive check only when
                            // isOutcome is true; false gives the negative cross, the same as a
                            // cancelled step.
                            if (data.isOutcome()) {
                                iconResId2 = R.drawable.check_circle;
                                colorResId = R.color.positive;
                            } else {
                                iconResId2 = R.drawable.times_circle;
                                colorResId = R.color.negative;
                            }
                            break;
                        case 3:
                            iconResId2 = R.drawable.times_circle;
                            colorResId = R.color.negative;
                            break;
                        // Statuses outside 0, 2 and 3 again fall to the white nil drawable.
                        default:
                            iconResId2 = R.drawable.nil;
                            colorResId = R.color.white;
                            break;
                    }
                    iconBuilder2.setIconResId(iconResId2);
                    iconBuilder2.setColorResId(colorResId);
                    durationImage.setImageDrawable(iconBuilder2.build());
                }
            }
        }

        // TextUtils.isEmpty is true for null as well as a zero-length string, so a missing
        // description hides the line. The VISIBLE in the else branch undoes a GONE left by a
        // previous bind.
        if (TextUtils.isEmpty(data.getDescription())) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(data.getDescription());
            descriptionTextView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Binds a manual workflow into the computer workflow execution layout. Name and trigger each get
 * up to two lines with an ellipsis, and the computer field is hidden. The last-modified date is
 * formatted short, and the status ring turns grey when the workflow is disabled.
 */
package app.ui.workflow;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.data.types.workflow.manual.ManualWorkflow;

import app.adhoc.ListItem;

import app.util3.FormatUtils;

public final class ManualWorkflowItem extends ListItem<ManualWorkflow> {
    public ManualWorkflowItem(Object data) {
        // The cast throws ClassCastException for anything other than a ManualWorkflow; null passes
        // through.
        super((ManualWorkflow) data);
    }

    @Override
    public int getLayoutResId(boolean selected) {
        return R.layout.item_computer_workflow_execution;
    }

    @Override
    public void bindView(View v) {
        TextView nameTextView = v.findViewById(R.id.nameTextView);
        TextView descriptionTextView = v.findViewById(R.id.descriptionTextView);
        TextView computerTextView = v.findViewById(R.id.computerTextView);
        TextView dateTextView = v.findViewById(R.id.dateTextView);
        ImageView statusImageView = v.findViewById(R.id.statusImageView);

        nameTextView.setMaxLines(2);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextView.setMaxLines(2);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setText(data.getWorkflowName());
        descriptionTextView.setText(data.getTriggerDisplayName());
        // GONE removes the computer field from the layout instead of leaving an empty gap.
        computerTextView.setVisibility(View.GONE);
        dateTextView.setText(FormatUtils.formatShortMonthDateTime(data.getLastModifiedDate()));
        statusImageView.setImageResource(data.isEnabled() ? R.drawable.shape_flows_status_ring : R.drawable.shape_flows_status_ring_grey);
    }
}

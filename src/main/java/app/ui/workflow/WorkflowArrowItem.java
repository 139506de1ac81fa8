/*
 * A row with no data, drawn from the arrow layout; binding turns off clicking, focus and the
 * enabled state so it ignores touches.
 */
package app.ui.workflow;

import android.view.View;

import com.prilatix.R;

import app.adhoc.ListItem;

public final class WorkflowArrowItem extends ListItem<String> {
    @Override
    public int getLayoutResId(boolean selected) {
        return R.layout.item_workflow_arrow;
    }

    @Override
    public void bindView(View v) {
        v.setClickable(false);
        v.setFocusable(false);
        v.setEnabled(false);
    }
}

/*
 * Shows a string next to a checkbox and keeps the checked state in the item rather than in the
 * view, so isChecked can read it after the view is reused. Each bind sets the box from that state
 * and installs a click listener on the whole row. The listener toggles the box and copies the new
 * state back to the item.
 */
package app.cloudbackup.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilatix.R;

import app.adhoc.ListItem;

public final class StringCheckRenderer extends ListItem<String> {
    /**
     * Starts false, and only the row click listener changes it.
     */
    private boolean checked;

    public StringCheckRenderer(Object item) {
        super(item);
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.item_checkbox;
    }

    @Override
    public final void bindView(final View contentView) {

        final TextView nameTextView = (TextView) contentView.findViewById(R.id.nameTextView);
        final CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.checkBox);

        nameTextView.setText(data);
        checkBox.setChecked(checked);

        // The listener is replaced on every bind, so a recycled row view toggles only the item it
        // was last bound to.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());

                // Reading the box after the toggle keeps the field equal to what is shown on
                // screen.
                checked = checkBox.isChecked();
            }
        });
    }

    public final boolean isChecked() {
        return checked;
    }
}

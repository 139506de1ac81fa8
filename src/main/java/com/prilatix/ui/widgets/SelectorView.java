/*
 * Two-option selector bar inflated from a layout: tapping either half retints its icon and label
 * and reports the new index (0 or 1) to an OnSelectionListener. setColors must run before any
 * selection is shown, because both tint fields stay zero until then. The click listener ignores a
 * tap on the half that is already selected, so the listener hears only real changes. A separate
 * badge shows the unread count when it is positive.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prilatix.R;

public class SelectorView extends LinearLayout {
    /**
     * Index 0 is the first (bell) half and 1 the second (clipboard) half; any other value is
     * stored but changes no tints.
     */
    private int selectedIndex = 0;

    private int selectedColor;
    private int unselectedColor;

    private OnSelectionListener selectionListener;

    private ImageView notificationImageView;
    private TextView notificationTextView;
    private ImageView ticketImageView;
    private TextView ticketTextView;

    private View firstLayout;
    private View secondLayout;

    private TextView notificationsCountTextView;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);

        // Passing this as root with attachToRoot true makes the layout's children direct children
        // of this LinearLayout, which is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_selector, this, true);
        this.notificationImageView = (ImageView) this.findViewById(R.id.notificationImageView);
        this.notificationTextView = (TextView) this.findViewById(R.id.notificationTextView);

        this.ticketImageView = (ImageView) this.findViewById(R.id.ticketImageView);
        this.ticketTextView = (TextView) this.findViewById(R.id.ticketTextView);

        this.firstLayout = this.findViewById(R.id.firstLayout);
        this.secondLayout = this.findViewById(R.id.secondLayout);

        this.notificationsCountTextView = (TextView) this.findViewById(R.id.notificationsCountTextView);

        SelectorClickListener clickListener = new SelectorClickListener();
        this.firstLayout.setOnClickListener(clickListener);
        this.secondLayout.setOnClickListener(clickListener);
    }

    public final void updateSelection(int index) {
        // The index is stored before the range check, so a value such as 2 is kept and returned by
        // getSelectedIndex while the icons keep their previous tints.
        this.selectedIndex = index;

        if (this.selectedIndex > 1 || this.selectedIndex < 0)
            return;

        int notificationTint = this.selectedIndex == 0 ? this.selectedColor : this.unselectedColor;
        int ticketTint = this.selectedIndex == 1 ? this.selectedColor : this.unselectedColor;

        {
            ImageView iv = this.notificationImageView;
            // mutate gives this ImageView its own drawable state, so the color filter does not
            // tint other users of the bell resource.
            Drawable d = iv.getContext().getDrawable(R.drawable.bell).mutate();
            d.setColorFilter(notificationTint, android.graphics.PorterDuff.Mode.SRC_IN);
            iv.setImageDrawable(d);
        }

        {
            ImageView iv = this.ticketImageView;
            Drawable d = iv.getContext().getDrawable(R.drawable.clipboard_list).mutate();
            d.setColorFilter(ticketTint, android.graphics.PorterDuff.Mode.SRC_IN);
            iv.setImageDrawable(d);
        }

        this.notificationTextView.setTextColor(notificationTint);
        this.ticketTextView.setTextColor(ticketTint);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Only forwards the index to the listener; it changes neither the selection nor the tints, and
     * does nothing when no listener is set.
     */
    public final void dispatchSelection(int index) {
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(index);
        }
    }

    /**
     * The selected color is always the brand base color; the argument is a color resource id, not
     * a color value, and ContextCompat resolves it.
     */
    public final void setColors(int unselectedColor) {
        this.selectedColor = ContextCompat.getColor(this.getContext(), R.color.brand_base_color);
        this.unselectedColor = ContextCompat.getColor(this.getContext(), unselectedColor);
    }

    public final void setNotificationCount(int unreadCount) {
        // A zero or negative count hides the badge with INVISIBLE, which keeps its layout space,
        // so the row does not shift.
        if (unreadCount > 0) {
            this.notificationsCountTextView.setVisibility(VISIBLE);
            this.notificationsCountTextView.setText(String.valueOf(unreadCount));
        } else {
            this.notificationsCountTextView.setVisibility(INVISIBLE);
        }
    }

    public final void setOnSelectionListener(OnSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private final class SelectorClickListener implements OnClickListener {
        @Override
        public final void onClick(View v) {
            if (v == SelectorView.this.firstLayout || v == SelectorView.this.secondLayout) {
                int newIndex = (v == SelectorView.this.firstLayout ? 0 : 1);
                // Example: with index 0 selected, tapping firstLayout does nothing, while tapping
                // secondLayout retints to index 1 and then dispatches 1.
                if (newIndex != SelectorView.this.selectedIndex) {
                    SelectorView.this.updateSelection(newIndex);
                    SelectorView.this.dispatchSelection(SelectorView.this.selectedIndex);
                }
            }
        }
    }

    public interface OnSelectionListener {
        void onSelectionChanged(int selectedIndex);
    }
}

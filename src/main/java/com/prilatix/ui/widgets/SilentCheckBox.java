/*
 * CheckBox that keeps its own copy of the checked-change listener, so that setCheckedSilently can
 * detach it, change the state and reattach it. Code can then update the box without firing the
 * callback.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SilentCheckBox extends CheckBox {

    private OnCheckedChangeListener checkedChangeListener;

    public SilentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SilentCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setCheckedSilently(boolean isChecked) {
        super.setOnCheckedChangeListener(null);
        super.setChecked(isChecked);
        super.setOnCheckedChangeListener(this.checkedChangeListener);
    }

    @Override
    public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // This stored copy is the listener that setCheckedSilently puts back after its silent
        // change.
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(this.checkedChangeListener);
    }
}

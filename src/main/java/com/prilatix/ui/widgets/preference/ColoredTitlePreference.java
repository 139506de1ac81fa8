/*
 * Draws this preference's title in a fixed color, applied once when the row view is created by
 * finding the title TextView inside the platform-built layout.
 */
package com.prilatix.ui.widgets.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColoredTitlePreference extends Preference {

	/**
	 * ARGB color int: 0xFF000000 is opaque black.
	 */
	private int textColor = 0xFF000000;

	public ColoredTitlePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColoredTitlePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    protected final View onCreateView(ViewGroup parent) {
        LinearLayout layout = (LinearLayout)super.onCreateView(parent);
		// Expects child 1 of the row to be a ViewGroup whose first child is the title; if the
		// layout differs, these casts throw ClassCastException.
		TextView title = (TextView) ((ViewGroup)layout.getChildAt(1)).getChildAt(0);
		title.setTextColor(textColor);
        return layout;
    }
}

/*
 * Adds an optional left-side icon to a list preference row. The constructor reads an icon resource
 * from the styled attributes. onCreateView inserts a frame holding a 24dp image view at index 1 of
 * the row. onBindView, which the framework runs after view creation, shows or hides that frame and
 * sets the drawable.
 */
package com.prilatix.ui.widgets.preference;

import app.agent.PropertyParser;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.util3.ViewUtils;

import app.socket.AttrIds;

public class RadioGroupPreference extends ListPreference {
	/**
	 * Loaded once at construction; it stays null when the attribute is absent, and then the frame
	 * is hidden.
	 */
	private Drawable icon;


	public RadioGroupPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds.itemStyleIds);
		// -1 is the default that marks the attribute as missing.
		int iconResourceId = attributes.getResourceId(0, -1);
		if (iconResourceId != -1) {
			icon = PropertyParser.loadDrawable(getContext(), iconResourceId);
		}
		// Returns the TypedArray to the framework's pool; it must not be read after this.
		attributes.recycle();
	}

	@Override
	protected final void onBindView(View view) {
		super.onBindView(view);

		ViewGroup container = (ViewGroup)view;
		// Show the icon frame if an icon is set.
		FrameLayout iconFrame = (FrameLayout)container.getChildAt(1);
		iconFrame.setVisibility(icon == null ? View.GONE : View.VISIBLE);
		if (icon != null) {
			// Set the frame icon.
			ImageView iconView = (ImageView)((ViewGroup)container.getChildAt(1)).getChildAt(0);
			iconView.setImageDrawable(icon);
		}
	}

	@Override
	protected final View onCreateView(ViewGroup parent) {
		LinearLayout layout = (LinearLayout)super.onCreateView(parent);
		Context context = layout.getContext();
		FrameLayout iconFrame = new FrameLayout(context);
		LinearLayout.LayoutParams iconFrameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		iconFrameParams.rightMargin = ViewUtils.dpToPx(16.0F);
		// Inserting at index 1 moves the platform's former child 1 to index 2, and onBindView
		// looks for the frame at index 1.
		layout.addView(iconFrame, 1, iconFrameParams);
		iconFrame.addView(new AppCompatImageView(layout.getContext()), new FrameLayout.LayoutParams(ViewUtils.dpToPx(24.0F), ViewUtils.dpToPx(24.0F)));
		return layout;
	}

}

/*
 * Builds a plain preference row with an optional left-side icon and placeholder replacement in its
 * title and summary. Construction reads the icon attribute and runs the inflated title and summary
 * through ResourceUtils.replacePlaceholders. Later setTitle and setSummary calls are routed
 * through the same replacement. onCreateView inserts the icon frame at index 1, and onBindView
 * remembers the bound row in iconParent so that setFrameIcon can update the image after binding.
 */
package com.prilatix.ui.widgets.preference;

import app.agent.PropertyParser;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.util3.ViewUtils;

import app.socket.AttrIds;

import app.util3.ResourceUtils;

public class SettingsPreference extends Preference {
	private Drawable icon;
	/**
	 * Row from the latest onBindView; null before the first bind, and while null, setFrameIcon
	 * only stores the drawable.
	 */
	private ViewGroup iconParent;


	public SettingsPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	public SettingsPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
	}

	private ImageView getIconView() {
		// Returns null until a view has been bound; otherwise it reads the image view inside the
		// frame at index 1.
		if (iconParent == null) return null;
		ViewGroup iconFrame = (ViewGroup)iconParent.getChildAt(1);
		return (ImageView)iconFrame.getChildAt(0);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds.itemStyleIds);
		int iconResourceId = attributes.getResourceId(0, -1);
		if (iconResourceId != -1) {
			icon = PropertyParser.loadDrawable(getContext(), iconResourceId);
		}

		// setTitle here is the overridden one below, so the text also goes through
		// replacePlaceholders inside it.
		if (getTitle() != null) {
			setTitle(ResourceUtils.replacePlaceholders(context, getTitle().toString()));
		}
		if (getSummary() != null) {
			setSummary(ResourceUtils.replacePlaceholders(context, getSummary().toString()));
		}
		attributes.recycle();
	}

	@Override
	public final void setSummary(CharSequence summary) {
		if (summary != null) {
			super.setSummary(ResourceUtils.replacePlaceholders(getContext(), summary.toString()));
		} else {
			super.setSummary(summary);
		}
	}
	@Override
	public final void setTitle(CharSequence title) {
		if (title != null) {
			super.setTitle(ResourceUtils.replacePlaceholders(getContext(), title.toString()));
		} else {
			super.setTitle(title);
		}
	}

	/**
	 * A null icon only clears the field; the shown image and frame visibility stay as they are
	 * until the next onBindView hides the frame.
	 */
	public final void setFrameIcon(Drawable icon) {
		this.icon = icon;
		// With no bound view yet, the drawable is applied by the next onBindView.
		if (icon != null && getIconView() != null) {
			getIconView().setImageDrawable(icon);
		}
	}

	@Override
	protected final void onBindView(View view) {
		super.onBindView(view);

		// Storing the bound row lets setFrameIcon and getIconView reach the image view between
		// binds.
		iconParent = (ViewGroup)view;
		FrameLayout iconFrame = (FrameLayout)iconParent.getChildAt(1);
		iconFrame.setVisibility(icon == null ? View.GONE : View.VISIBLE);
		if (icon != null) {
			// Set the frame icon.
			ImageView iconView = getIconView();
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
		// Inserted at index 1, where getIconView and onBindView look for it, with a 16dp gap
		// before the text.
		layout.addView(iconFrame, 1, iconFrameParams);
		iconFrame.addView(new AppCompatImageView(layout.getContext()), new FrameLayout.LayoutParams(ViewUtils.dpToPx(24.0F), ViewUtils.dpToPx(24.0F)));
		return layout;
	}

}

/*
 * Builds a horizontal, vertically centred row of three child views in code and reads only the
 * title attribute from the layout. The getters expose the children so callers can set the icon or
 * restyle them, while setNameText and setValue change the two texts.
 */
package com.prilatix.mvvm.core.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a form: an icon, the row's name (the layout's android:title) and its value. Tapping
 * the row is the row's click listener.
 */
public class RowItem extends LinearLayout {

    private final ImageView imageView;
    private final TextView nameTextView;
    private final TextView textView;

    public RowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(context);
        nameTextView = new TextView(context);
        textView = new TextView(context);
        addView(imageView);
        // Zero width with weight 1 lets the name take all the space the icon and value leave,
        // which pushes the value to the row's end.
        addView(nameTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(textView);
        // Only android:title is requested, so index 0 is that attribute; when the layout leaves it
        // unset, getText gives null and the name shows empty.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        nameTextView.setText(attributes.getText(0));
        attributes.recycle();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    /** The value shown at the row's end. */
    public TextView getTextView() {
        return textView;
    }

    public CharSequence getNameText() {
        return nameTextView.getText();
    }

    public void setNameText(CharSequence text) {
        nameTextView.setText(text);
    }

    public CharSequence getValue() {
        return textView.getText();
    }

    public void setValue(CharSequence value) {
        textView.setText(value);
    }
}

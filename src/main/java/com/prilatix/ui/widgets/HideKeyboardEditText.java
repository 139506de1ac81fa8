/*
 * AppCompatEditText subclass that adds only the two constructors used when inflating from layout
 * XML and otherwise behaves as its parent.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class HideKeyboardEditText extends AppCompatEditText {

    public HideKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

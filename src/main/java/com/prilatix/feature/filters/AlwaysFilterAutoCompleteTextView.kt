/*
 * An autocomplete field whose dropdown filter runs at any input length, built on the Material
 * autocomplete view.
 */
package com.prilatix.feature.filters

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * The context is wrapped with MaterialThemeOverlay so any theme overlay given in the attributes
 * applies before the superclass reads its styles.
 */
class AlwaysFilterAutoCompleteTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
) : MaterialAutoCompleteTextView(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr) {
    /**
     * The two-argument form, used when inflating from XML, defaults to the platform
     * autoCompleteTextView style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, android.R.attr.autoCompleteTextViewStyle)

    // Filtering runs even when the input is empty.
    override fun enoughToFilter() = true
}

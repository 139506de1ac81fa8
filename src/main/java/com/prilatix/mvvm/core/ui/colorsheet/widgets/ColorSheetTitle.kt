/*
 * A title view that reads AttrIds.colorSheetStyleIds after BaselineGridTextView has done its own
 * setup, then replaces the baseline grid, typeface and letter spacing with those values.
 */
package com.prilatix.mvvm.core.ui.colorsheet.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import app.socket.AttrIds

class ColorSheetTitle(context: Context, attrs: AttributeSet?, defStyle: Int) :
    BaselineGridTextView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    init {
        val a = context.obtainStyledAttributes(attrs, AttrIds.colorSheetStyleIds, defStyle, 0)

        // This replaces the grid the parent read. A missing attribute gives 0, so line spacing
        // falls back to font height times the multiplier.
        setBaselineGrid(a.getDimensionPixelSize(2, 0).toFloat())

        val fontResId = a.getResourceId(0, 0)
        // An id of 0 means the attribute is absent, so the default typeface is kept.
        if (fontResId != 0) {
            typeface = ResourcesCompat.getFont(context, fontResId)
        }

        letterSpacing = a.getFloat(1, 0f)

        a.recycle()

    }

}

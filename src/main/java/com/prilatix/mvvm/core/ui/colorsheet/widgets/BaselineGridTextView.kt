package com.prilatix.mvvm.core.ui.colorsheet.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View.MeasureSpec
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.ceil
import app.socket.AttrIds

/**
 * A TextView that adds padding so that its baseline and height fall on a 4dp grid.
 *
 * 1. You can set a lineSpacingMultiplier in the style XML. This will affect the line-height in a
 * grid adhered way
 * 2. You can set a fitToHeight flag in the style XML. This will be useful when used in a layout that has
 * a fixed height, but needs to figure out how many lines of text can fit in the layout.
 * 3. You can set a baseline grid value in the XML attributes or as a parameter in setBaselineGrid(). This
 * will adhere to the grid as best as possible.
 *
 * By default, if there is a baseline grid specified, we will try to adhere to it.
 */
open class BaselineGridTextView : AppCompatTextView {
    /** The amount of extra padding added to the top of the View for it to fit to the grid.  */
    private var extraTopPadding = 0
    /** The amount of extra padding added to the bottom of the View for it to fit to the grid.  */
    private var extraBottomPadding = 0
    private var lineSpacingMultiplier = 1f
    private var baselineGrid = 0f
    private var fitToHeight = false

    /** The units for the grid, in pixels.  */
    private val gridUnit: Float

    private fun updateLineSpacing() { // Calculate line spacing in a grid-adhered manner
        val metrics = paint.fontMetricsInt
        // ascent is negative. For example, ascent -30, descent 8 and leading 2 give 2 + 38 = 40px.
        val lineHeight = metrics.leading + abs(metrics.ascent - metrics.descent)
        // A positive baselineGrid replaces the multiplier entirely.
        var desiredLineHeight = if (baselineGrid > 0) baselineGrid else lineHeight * lineSpacingMultiplier
        // Rounds up to a multiple of gridUnit. For example, with gridUnit 8px, 42 becomes
        // ceil(5.25) * 8 = 48, so 48 - 40 = 8px of spacing is added.
        desiredLineHeight = gridUnit * ceil((desiredLineHeight / gridUnit).toDouble()).toFloat()
        // NOTE: Multiplier is 1 because we are basically dropping in a fixed amount of line spacing for adherence
        setLineSpacing(desiredLineHeight.toInt() - lineHeight.toFloat(), 1f)
    }

    fun setBaselineGrid(newBaselineGrid: Float) {
        baselineGrid = newBaselineGrid
        updateLineSpacing()
    }

    // These overrides add the extra grid padding to the compound paddings.
    override fun getCompoundPaddingBottom(): Int {
        return super.getCompoundPaddingBottom() + extraBottomPadding
    }

    override fun getCompoundPaddingTop(): Int {
        return super.getCompoundPaddingTop() + extraTopPadding
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // try to adhere to the baseline grid, if it exists
        extraTopPadding = 0
        extraBottomPadding = 0
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var height = measuredHeight

        // Figure out how to adjust the top and bottom so our height aligns with the grid.
// This is basically just modding
        val baseline = baseline.toFloat()
        if (baseline % gridUnit == 0f) { // no extra top padding necessary
        } else {
            // For example, with gridUnit 8 and baseline 21, 21 % 8 = 5, so 3px of top padding
            // moves the baseline to 24.
            extraTopPadding = (gridUnit - ceil((baseline % gridUnit).toDouble())).toInt()
            height += extraTopPadding
        }
        if (height % gridUnit == 0f) { // no extra bottom padding necessary
        } else {
            // For example, a height of 50 gives 50 % 8 = 2, so 6px of bottom padding makes the
            // height 56.
            extraBottomPadding = (gridUnit - ceil((height % gridUnit).toDouble())).toInt()
            height += extraBottomPadding
        }
        setMeasuredDimension(measuredWidth, height)

        // figure out how many lines could fit in the height you're given, if you enabled fixed height
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Lines are fitted only for an EXACTLY height mode.
        if (fitToHeight && heightMode == MeasureSpec.EXACTLY) {
            val innerHeight = height - compoundPaddingTop - compoundPaddingBottom
            // This uses TextView's lineHeight, which includes the grid spacing, and integer
            // division. For example, 100 / 24 gives 4 lines.
            val lines = Math.floor((innerHeight / lineHeight).toDouble()).toInt()
            maxLines = lines
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Values are read by position in AttrIds.toolbarStyleIds, so reordering that array changes
        // what each index reads.
        val a = context.obtainStyledAttributes(attrs, AttrIds.toolbarStyleIds, defStyle, 0)
        lineSpacingMultiplier = a.getFloat(2, 1f)
        baselineGrid = a.getDimensionPixelSize(1, 0).toFloat()
        fitToHeight = a.getBoolean(3, false)
        a.recycle()
        // gridUnit is 4dp in pixels and must be assigned before updateLineSpacing divides by it.
        gridUnit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        updateLineSpacing()
    }

}

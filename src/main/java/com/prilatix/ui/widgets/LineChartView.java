/*
 * Plots ValueHistory series as lines on a grid with a labelled y axis and an optional rotated
 * title. The setters store the series, title, suffix, decimal places and fixed axis ranges, and
 * all layout is recomputed in onDraw. Each draw first derives xCount and yMax from the fixed
 * values or from the data. It then works out the left inset from the title height and the widest y
 * label, computes the scales, and draws the grid, ticks, labels and title before the series, so
 * the lines paint over the grid. Colours and text size come from the theme at construction.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.prilatix.R;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.actions.ValueHistory;

/**
 * Draws one or more value series as lines over a grid with a labelled y axis.
 */
public class LineChartView extends View {
    /**
     * Private copy of the caller's list, never null because setSeries replaces null with an empty
     * list.
     */
    private ArrayList<ValueHistory> series = new ArrayList<>();
    private float thinLine; // width of the vertical grid lines
    private float gridLine; // width of the horizontal grid lines
    private float axisLine; // size of axis line
    private float seriesStrokeWidth; // size of the line of the series
    /**
     * Static, so one value is shared by every chart; each construction overwrites it with the grid
     * colour from its own theme.
     */
    private static int gridColor = Color.LTGRAY;

    private float padding; // border of the graph
    private float tickLength; // single tick length on the axes
    private float labelMargin;

    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * -1 means the range is derived from the data on each draw; the setters map any negative input
     * to -1.
     */
    private float fixedXCount = -1, fixedYMax = -1;
    /**
     * Grid divisions are fixed and independent of the number of samples, so there are 25 vertical
     * cells whatever xCount is.
     */
    private int xDivisions = 25, yDivisions = 10;
    private String title = null;
    private int labelHeight;
    private int labelWidth;

    /**
     * Static like gridColor, so colour and text size are those set by whichever instance was
     * constructed last.
     */
    private static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Recomputed at the start of every onDraw; between draws they only hold the last frame's
     * values.
     */
    private float xScale = 0;
    private float yScale = 0;
    private float xCount = 0;
    private float yMax = 0;
    /**
     * Pixels left of the y axis, reserved for the title and the y labels.
     */
    private float leftInset = 0f;
    private final Rect textBounds = new Rect();
    private String unitSuffix = null;

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    private void initResources(Context context) {
        // Axis labels use one decimal place until setDecimalPlaces changes it.
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);

        Resources.Theme theme = context.getTheme();

        // Colours from the theme
        {
            TypedValue tv = new TypedValue();
            // The attribute is turned into text and parsed, so it must resolve to a colour literal
            // that Color.parseColor accepts, such as #RRGGBB; otherwise parseColor throws
            // IllegalArgumentException.
            theme.resolveAttribute(R.attr.enabled_text, tv, true);
            textPaint.setColor(Color.parseColor(tv.coerceToString().toString()));
        }
        {
            TypedValue tv = new TypedValue();
            theme.resolveAttribute(R.attr.grid_line_color, tv, true);
            gridColor = Color.parseColor(tv.coerceToString().toString());
        }
        int textSize;
        {
            TypedValue tv = new TypedValue();
            // Reads textSize from the style that textAppearanceSmall points to;
            // getDimensionPixelSize yields -1 if that style sets no size.
            theme.resolveAttribute(android.R.attr.textAppearanceSmall, tv, true);
            int[] textSizeAttr = new int[]{android.R.attr.textSize};
            TypedArray ta = context.obtainStyledAttributes(tv.data, textSizeAttr);
            textSize = ta.getDimensionPixelSize(0, -1);
            ta.recycle();
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Line widths and spacing are given in dp and converted to pixels for this display.
        thinLine = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .3f, dm);
        gridLine = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .8f, dm);
        axisLine = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
        seriesStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8f, dm);

        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, dm);
        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, dm);
        labelMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, dm);

        textPaint.setTextSize(textSize);
    }

    public final void setSeries(ArrayList<ValueHistory> s) {
        // Because the list is new, later additions or removals in the caller's list do not change
        // the chart; the ValueHistory objects themselves are shared.
        series = new ArrayList<>();
        if (s != null) {
            series.addAll(s);
        }
        invalidate();
    }

    public final void setDecimalPlaces(int numDecimals)
    {
        // Does not invalidate, so the new format appears on the next redraw.
        numberFormat.setMinimumFractionDigits(numDecimals);
        numberFormat.setMaximumFractionDigits(numDecimals);
    }

    public final void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public final void setFixedXCount(float fixedXCount) {
        // Any negative value restores automatic scaling; like setFixedYMax, this does not
        // invalidate.
        if (fixedXCount < 0) {
            this.fixedXCount = -1;
        }
        else {
            this.fixedXCount = fixedXCount;
        }
    }

    public final void setFixedYMax(float fixedYMax) {
        if (fixedYMax < 0) {
            this.fixedYMax = -1;
        }
        else {
            this.fixedYMax = fixedYMax;
        }
    }

    public final void setUnitSuffix(String suffix) {
        this.unitSuffix = suffix;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // xCount is the number of sample positions across the width. For example, series of 30 and
        // 50 values give 50. If no series has more than one value it falls back to 100, which also
        // keeps the xScale divisor xCount - 1 above zero.
        if (this.fixedXCount > -1) {
            this.xCount = this.fixedXCount;
        }
        else {
            // get the max values of x
            float maxCount = 0;
            for (int i = 0; i < this.series.size(); i++) {
                if (this.series.get(i).values.size() != 0 && this.series.get(i).values.size()> maxCount) {
                    maxCount = this.series.get(i).values.size();
                }
            }
            if (maxCount > 1)
                this.xCount = maxCount;
            else
                this.xCount = 100.0f;
        }

        // Null values are skipped and the search starts at 0, so negative values never raise yMax;
        // a largest value of 1 or less falls back to a 0 to 100 scale.
        if (this.fixedYMax > -1) {
            this.yMax = this.fixedYMax;
        }
        else {
            // get the max values of y
            float maxCount = 0;
            for (int i = 0; i < this.series.size(); i++) {
                ValueHistory temp = this.series.get(i);
                //noinspection ForLoopReplaceableByForEach
                for (int j = 0; j < temp.values.size(); j++) {
                    if (temp.values.get(j) != null && temp.values.get(j) > maxCount) {
                        maxCount = temp.values.get(j);
                    }
                }
            }
            if (maxCount > 1)
                this.yMax = maxCount;
            else
                this.yMax = 100.0f;
        }

        // One labelMargin sits between the labels and the axis and one sits left of the labels. A
        // title adds its text height, because it is drawn rotated and its height therefore lies
        // along x.
        this.leftInset = this.labelMargin * 2;

        if (this.title != null && this.title.trim().length() > 0) {
            this.textPaint.getTextBounds(this.title, 0, this.title.length(), this.textBounds);
            this.labelWidth = this.textBounds.width();
            this.labelHeight = this.textBounds.height();
            this.leftInset += this.labelHeight;
        }
        else {
            this.labelWidth = this.labelHeight = 0;
        }

        // Calculate the left inset
        String maxYDisplay = this.numberFormat.format(this.yMax);
        // The widest label is taken to be the top one, yMax plus suffix; for example, yMax 250
        // with suffix % measures 250.0% in a locale that uses a dot separator.
        StringBuilder sb = new StringBuilder(maxYDisplay);
        if (this.unitSuffix != null) {
            sb.append(this.unitSuffix);
        }
        maxYDisplay = sb.toString();
        this.textPaint.getTextBounds(maxYDisplay, 0, maxYDisplay.length(), this.textBounds);
        this.leftInset += this.textBounds.width();

        // scale of x and y to fit the graph
        this.xScale = (canvas.getClipBounds().width() - this.leftInset) / (this.xCount - 1);
        this.yScale = (canvas.getClipBounds().height() - this.padding * 2) / this.yMax;

        // canvas setup
        Rect canvasRect = canvas.getClipBounds();

        // Grid spacing divides the same plot area as the scales, so the last vertical line lands
        // at the right edge.
        float xInterval = (canvasRect.width() - this.leftInset) / this.xDivisions;
        float yInterval = (canvasRect.height() - this.padding * 2) / this.yDivisions;
        float labelYInterval = this.yMax / (float)this.yDivisions;

        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gridPaint.setStrokeWidth(this.thinLine);
        gridPaint.setColor(gridColor);

        // The first vertical line is the y axis and uses the thicker axis stroke; the others use
        // thinLine.
        for (int i = 0; i <= this.xDivisions; i++) {
            float xCoord = i * xInterval + this.leftInset - this.thinLine;
            if (i == 0) {
                gridPaint.setStrokeWidth(this.axisLine);
            }
            else {
                gridPaint.setStrokeWidth(this.thinLine);
            }
            canvas.drawLine(xCoord, canvasRect.top + this.padding, xCoord, canvasRect.bottom - this.padding, gridPaint);
        }

        // i counts grid rows from the top, and row i is labelled (yDivisions - i) *
        // labelYInterval, so the top line reads yMax and the bottom reads 0. For example, yMax 200
        // with 10 divisions gives labels 200, 180 … 0 going down.
        for (int i = this.yDivisions; i >= 0; i--) {
            float yCoord = i * yInterval;

            gridPaint.setStrokeWidth(this.axisLine);
            // A tick of tickLength on each side of the axis, followed by the full horizontal grid
            // line to the right edge.
            canvas.drawLine(canvasRect.left + this.leftInset - this.tickLength, yCoord + this.padding, canvasRect.left + this.leftInset + this.tickLength, yCoord + this.padding, gridPaint);

            gridPaint.setStrokeWidth(this.gridLine);
            canvas.drawLine(canvasRect.left + this.leftInset, yCoord + this.padding, canvasRect.right, yCoord + this.padding, gridPaint);

            // Labels are drawn only when there is at least one series; the grid is drawn
            // regardless.
            if (this.series.size() > 0) {
                String label = this.numberFormat.format((this.yDivisions - i) * labelYInterval);
                sb = new StringBuilder(label);
                if (this.unitSuffix != null) {
                    sb.append(this.unitSuffix);
                }
                label = sb.toString();
                this.textPaint.getTextBounds(label, 0, label.length(), this.textBounds);
                // Right-aligns the label labelMargin left of the axis and centres it vertically on
                // its grid line using half the text height.
                canvas.drawText(label, canvasRect.left + this.leftInset - this.textBounds.width() - this.labelMargin, yCoord + this.textBounds.height() / 2 + this.padding, this.textPaint);
            }
        }

        if (this.series.size() > 0 && this.title != null && this.title.trim().length() > 0) {
            canvas.save();
            // After rotating by -90 degrees, canvas x runs upward along the view height and is
            // negative inside the view. So -height/2 - labelWidth/2 centres the title vertically,
            // and y = labelHeight + 1 places it just inside the left edge.
            canvas.rotate(-90f);
            canvas.drawText(this.title, -(canvasRect.height() / 2) - this.labelWidth / 2, this.labelHeight + 1, this.textPaint);
            // Restoring the canvas makes the series lines draw unrotated.
            canvas.restore();
        }

        // draw lines
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint.setStrokeWidth(this.seriesStrokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        for (int i = 0; i < this.series.size(); i++) {
            ValueHistory v = this.series.get(i);
            // The line colour is read from the series' count field.
            linePaint.setColor(v.count);
            linePaint.setStrokeWidth(this.seriesStrokeWidth);
            // Each later series is drawn 100 alpha steps fainter than the one before, down to
            // fully transparent.
            linePaint.setAlpha(Math.max(0, 255 - (100 * i)));

            // Draws one segment for each consecutive pair of values, and a null at either end
            // skips that segment, leaving a gap. x comes from the value's index and y is flipped,
            // so yMax maps to the top padding and 0 to the bottom padding.
            for (int j = 0; j < v.values.size() - 1; j++) {
                Float value = v.values.get(j);
                Float nextValue = v.values.get(j+1);

                if (value != null && nextValue != null)
                    canvas.drawLine(j * this.xScale + this.leftInset, (this.yMax - value) * this.yScale + this.padding, (j + 1) * this.xScale + this.leftInset, (this.yMax - nextValue) * this.yScale + this.padding, linePaint);
            }
        }
    }
}

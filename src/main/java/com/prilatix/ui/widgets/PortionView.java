/*
 * Horizontal bar divided into coloured segments whose widths follow their weights: setPortions
 * replaces all children with one zero-width view per Segment and sets the weight sum to the total
 * weight.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PortionView extends LinearLayout {
    public PortionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
    }

    public PortionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(HORIZONTAL);
    }

    public final void setPortions(List<Segment> segments)
    {
        this.removeAllViews();
        // Old segments are removed first, so null leaves the bar empty.
        if (segments == null) return;

        int totalWeight = 0;

        for (Segment s : segments)
        {
            int color = s.color;
            int weight = s.weight;
            View v = new View(this.getContext());
            v.setBackgroundColor(color);
            LayoutParams lp = new LayoutParams(0, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = weight;
            this.addView(v, lp);
            totalWeight += weight;
        }
        // Each segment takes weight / total of the width; for example, weights 1 and 3 give 25%
        // and 75%.
        this.setWeightSum(totalWeight);
        this.invalidate();
        this.requestLayout();
    }

    public static final class Segment {
        public final int color;
        public final int weight;

        public Segment(Context context, int colorId, int weight) {
            // The colour resource is resolved to an ARGB value once, when the Segment is built.
            this.color = ContextCompat.getColor(context, colorId);
            this.weight = weight;
        }
    }
}

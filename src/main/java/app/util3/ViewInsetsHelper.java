/*
 * Keeps a view's padding and margins in step with the system bar and display cutout insets. The
 * caller first names sides through the padding and margin builder methods, then calls
 * captureInitialInsets or one of its aliases, which snapshots the present padding and margins and
 * installs a window-insets listener. On each dispatch the static applyInsets adds the inset of
 * each chosen side to that snapshot, so repeated dispatches replace the values instead of stacking
 * them. The listener reads the side sets at dispatch time, so sides added after capture take
 * effect on the next dispatch.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.EnumSet;

/**
 * Adds the system bar and display cutout insets of the chosen sides to a view's padding or
 * margins, on top of the values that the view had when the insets were captured.
 */
public final class ViewInsetsHelper {
    /**
     * The view whose padding, margins and insets listener this helper manages.
     */
    private final View view;
    /**
     * Sides that get the inset added to padding; as an EnumSet it ignores a side named twice.
     */
    private final EnumSet<Alignment> paddingSides = EnumSet.noneOf(Alignment.class);
    /**
     * Sides that get the inset added to margins; a side may sit in both sets and then gets the
     * inset twice, once as padding and once as margin.
     */
    private final EnumSet<Alignment> marginSides = EnumSet.noneOf(Alignment.class);
    /**
     * Left, top, right and bottom padding at capture; null until captureInitialInsets runs, and
     * applyInsets leaves padding alone while it is null.
     */
    private int[] initialPadding;
    /**
     * Margins at capture; stays null when the layout params were not MarginLayoutParams then, so
     * margins are never changed.
     */
    private int[] initialMargins;

    public ViewInsetsHelper(View view) {
        this.view = view;
    }

    public ViewInsetsHelper addPaddingSides(Alignment... sides) {
        for (Alignment side : sides) {
            paddingSides.add(side);
        }
        return this;
    }

    public ViewInsetsHelper applyPadding(Alignment... sides) {
        return addPaddingSides(sides);
    }

    public ViewInsetsHelper padding(Alignment... sides) {
        return addPaddingSides(sides);
    }

    public ViewInsetsHelper margin(Alignment... sides) {
        return addMarginSides(sides);
    }

    public ViewInsetsHelper addMarginSides(Alignment... sides) {
        for (Alignment side : sides) {
            marginSides.add(side);
        }
        return this;
    }

    /**
     * Records the view's present padding and margins as the base values and applies the insets on
     * every dispatch from now on.
     */
    public ViewInsetsHelper captureInitialInsets() {
        // The order left, top, right, bottom matches the indexes 0 to 3 that applyInsets reads.
        initialPadding = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            initialMargins = new int[]{mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
        }
        // Returns the insets as received, so this listener does not consume them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            applyInsets(this, v, insets);
            return insets;
        });
        // Setting a listener does not replay insets already dispatched, so a view already on
        // screen asks for a new pass; a detached view gets one when it attaches.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        }
        return this;
    }

    public ViewInsetsHelper applyCurrentInsets() {
        return captureInitialInsets();
    }

    public ViewInsetsHelper applyInsets() {
        return captureInitialInsets();
    }

    public ViewInsetsHelper apply() {
        return captureInitialInsets();
    }

    public ViewInsetsHelper build() {
        return captureInitialInsets();
    }

    public static void applyInsets(ViewInsetsHelper helper, View view, WindowInsetsCompat insets) {
        // Asking for both types at once gives the larger value per side, e.g. a top status bar of
        // 24 and a top cutout of 32 yields 32.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        if (helper.initialPadding != null && !helper.paddingSides.isEmpty()) {
            int[] p = helper.initialPadding;
            // Each side is its captured value plus the inset when a chosen side covers it, else
            // plus 0: captured top 16 with TOP chosen and a bar of 24 gives 40, and a second
            // dispatch of the same insets gives 40 again, not 64.
            view.setPadding(p[0] + pick(helper.paddingSides, Alignment.LEFT, bars.left),
                    p[1] + pick(helper.paddingSides, Alignment.TOP, bars.top),
                    p[2] + pick(helper.paddingSides, Alignment.RIGHT, bars.right),
                    p[3] + pick(helper.paddingSides, Alignment.BOTTOM, bars.bottom));
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Margins change only after capture, with a chosen side, and while the params are still
        // MarginLayoutParams.
        if (helper.initialMargins != null && !helper.marginSides.isEmpty() && lp instanceof ViewGroup.MarginLayoutParams) {
            int[] m = helper.initialMargins;
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(m[0] + pick(helper.marginSides, Alignment.LEFT, bars.left),
                    m[1] + pick(helper.marginSides, Alignment.TOP, bars.top),
                    m[2] + pick(helper.marginSides, Alignment.RIGHT, bars.right),
                    m[3] + pick(helper.marginSides, Alignment.BOTTOM, bars.bottom));
            // Setting the params back makes the view lay out again with the new margins.
            view.setLayoutParams(mlp);
        }
    }

    /**
     * Returns the inset as soon as any chosen side covers the asked side, else 0.
     */
    private static int pick(EnumSet<Alignment> sides, Alignment side, int inset) {
        for (Alignment a : sides) {
            if (a.covers(side)) {
                return inset;
            }
        }
        return 0;
    }
}

/*
 * Draws a themed horizontal divider between RecyclerView rows. The constructor builds one tinted
 * drawable, and onDraw reuses it for every gap by moving its bounds.
 */
package app.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;

import app.dialogs.IconBuilder;

public final class ListDivider extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public ListDivider(final Context ctx) {
        final Resources.Theme theme = ctx.getTheme();
        int color;
        final TypedValue value = new TypedValue();
        // Reads the divider color from the theme. If the resolved value cannot be turned into a
        // string, or Color.parseColor cannot parse it, the catch below falls back to the light
        // divider color resource.
        theme.resolveAttribute(R.attr.app_divider, value, true);

        try {
            final String colorString = value.coerceToString().toString();
            color = Color.parseColor(colorString);
        } catch (final Exception ex) {
            color = ContextCompat.getColor(ctx, R.color.divider_light);
        }

        IconBuilder iconBuilder = IconBuilder.of(ctx);
        iconBuilder.setImageRes(R.drawable.divider);
        iconBuilder.setColor(color);
        divider = iconBuilder.build();
    }

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // No divider below the last child
        final int childCount = parent.getChildCount();
        // The bound childCount - 2 gives three visible children two dividers, and zero or one
        // child none.
        for (int i = 0; i <= childCount - 2; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. It spans the parent's width between its left and right
            // padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}

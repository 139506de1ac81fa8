/*
 * Base for the menu-style list rows. Subclasses supply title, summary, enabled state and either an
 * icon resource id or a Drawable, and bindView writes them into the row inflated from
 * getLayoutResId. bindView finds the name, detail and image views by id without null checks, so
 * every layout used must contain all three. Icon size, padding, bold title, detail line limit and
 * icon tint are hooks or flags read at each bind. markIconDisabled and setMaxDetailLines therefore
 * take effect on the next bindView.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.prilatix.R;

import app.remote.MenuItemInfo;
import app.util3.ViewUtils;

import java.io.Serializable;

public abstract class BaseListItem<D> extends ListItem<D> implements MenuItemInfo {

    /**
     * Static, so it is shared by every item of every subclass; in this code only clearCache writes
     * it, setting it back to null.
     */
    protected static Integer sharedWidth;
    /**
     * Read by bindView to choose a bold or normal title typeface.
     */
    private boolean boldText = true;
    /**
     * Null means no line limit and no ellipsis on the detail text.
     */
    private Integer maxDetailLines = null;
    /**
     * Set only by markIconDisabled and never reset here, so once set the icon is tinted at every
     * bind.
     */
    private boolean disabledIcon = false;

    public static void clearCache() {
        sharedWidth = null;
    }

    public BaseListItem(Object data) {
        super(data);
    }

    public BaseListItem(int iid, String sid) {
        super(iid, sid);
    }

    public BaseListItem(Serializable id) {
        super(id);
    }

    @Override
    public int getIconResId() {
        // -1 means no resource: bindView treats any value of 0 or below as none and falls back to
        // getIcon.
        return -1;
    }

    public int getIconSize() {
        // bindView maps the codes 1 to 5 to dimension resources, and 4 is the small size; any
        // other code throws when the row is bound.
        return 4/*list_item_icon_size_small*/;
    }

    protected int[] getPadding() {
        // Null leaves the image's margins unchanged. Otherwise the array holds four dimension
        // resource ids in left, top, right, bottom order.
        return null;
    }

    public Drawable getIcon(Context context) {
        // Only used when getIconResId returns 0 or less.
        return null;
    }

    @Override
    public int getLayoutResId(boolean isLightTheme) {
        // The light theme gets the left-aligned layout.
        return isLightTheme ? R.layout.list_item_left_strict : R.layout.list_item_strict;
    }

    @Override
    public void bindView(View view) {
        // Line count, ellipsis, tint and image are reset on each call before new values are
        // applied, so a reused row view does not keep another item's settings.
        Resources resources = view.getResources();
        TextView tv;

        tv = (TextView)view.findViewById(R.id.name);
        String text = getTitle(resources);
        tv.setTypeface(null, boldText ? Typeface.BOLD : Typeface.NORMAL);
        // A null or whitespace-only title hides the view completely instead of leaving an empty
        // line.
        tv.setVisibility(text != null && !text.trim().isEmpty() ? View.VISIBLE : View.GONE);
        tv.setMaxLines(Integer.MAX_VALUE);
        tv.setEllipsize(null);
        tv.setText(text);

        tv = (TextView)view.findViewById(R.id.detail);
        text = getSummary(resources);
        tv.setVisibility(text != null && !text.trim().isEmpty() ? View.VISIBLE : View.GONE);
        // Example: after setMaxDetailLines(2) the summary stops after two lines with an ending
        // ellipsis; null shows every line with no ellipsis.
        tv.setMaxLines(maxDetailLines != null ? maxDetailLines : Integer.MAX_VALUE);
        tv.setEllipsize(maxDetailLines == null ? null : TextUtils.TruncateAt.END);
        tv.setText(text);

        ImageView iv = view.findViewById(R.id.image);
        Drawable icon = getIcon(view.getContext());
        int numericCode = getIconResId();
        final int iconSize = getIconSize();
        final Resources res777 = view.getContext().getResources();
        // icon size code to its dimension resource
        int size777 = R.dimen.list_item_icon_size_none;
        switch (iconSize)
        {
            case 1:
            {
                size777 = R.dimen.list_item_icon_size_wide_status;
                break;
            }
            case 2:
            {
                size777 = R.dimen.list_item_icon_size_wide;
                break;
            }
            case 3:
            {
                size777 = R.dimen.list_item_icon_size;
                break;
            }
            case 4:
            {
                size777 = R.dimen.list_item_icon_size_small;
                break;
            }
            case 5:
            {
                size777 = R.dimen.list_item_icon_size_none;
                break;
            }
            // A code outside 1 to 5 throws here, so getIconSize overrides must stay in that range.
            default: throw null;
        }
        final int size = res777.getDimensionPixelOffset(size777);
        // The image is hidden only when there is neither a positive resource id nor a drawable.
        boolean noImage = numericCode <= 0 && icon == null;

        // The filter is cleared first so that an untinted item does not inherit the tint of a
        // disabled item bound earlier to the same view.
        iv.clearColorFilter();
        if (disabledIcon) {
            int aColor = ViewUtils.resolveAttr(view.getContext(),R.attr.disabled_icon);
            // A result of 0 leaves the icon untinted. Otherwise SRC_IN paints the icon in the
            // resolved color and keeps its alpha shape.
            if (aColor != 0){
                iv.setColorFilter(ContextCompat.getColor(view.getContext(), aColor), PorterDuff.Mode.SRC_IN);
            }
        }

        // space between sections:
        final Context aContext = iv.getContext();
        final int[] paddingValues = getPadding();
        // The ids are converted to pixels. The cast requires the image's parent to be a
        // LinearLayout.
        if (paddingValues != null) {
            final Resources res = view.getContext().getResources();
            final int left = res.getDimensionPixelOffset(paddingValues[0]);
            final int top = res.getDimensionPixelOffset(paddingValues[1]);
            final int right = res.getDimensionPixelOffset(paddingValues[2]);
            final int bottom = res.getDimensionPixelOffset(paddingValues[3]);
            ((LinearLayout.LayoutParams)iv.getLayoutParams()).setMargins(left, top, right, bottom);
        }
        View v = view.findViewById(R.id.textContainer);
        if(v != null) {
            if(v.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)v.getLayoutParams();
                // Without an image, the left margin copies the right margin so the text keeps
                // equal side spacing; with an image it is set to 0.
                params.leftMargin = noImage ? params.rightMargin : 0;
            }
            if(v.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)v.getLayoutParams();
            }
        }

        // The size is applied even when the image is hidden, so a later bind that shows it already
        // has the right dimensions.
        iv.getLayoutParams().width = size;
        iv.getLayoutParams().height = size;
        iv.setVisibility(noImage ? View.GONE : View.VISIBLE);

        // When both are present, the resource id wins over the drawable.
        if (getIconResId() > 0) {
            iv.setImageResource(getIconResId());
        }
        else if (getIcon(view.getContext()) != null) {
            iv.setImageDrawable(icon);
        }
        else {
            // Clears any image left from an earlier bind of the same view.
            iv.setImageBitmap(null);
        }

        // Disabled items make the row clickable, so the row takes taps itself and the list does
        // not get them; long-clickable too, so a long press still reaches the list's handler.
        view.setClickable(!isEnabled());
        view.setLongClickable(!isEnabled());
        // Both attributes must resolve to a value whose string form Color.parseColor accepts, such
        // as "#FF000000"; otherwise parseColor throws IllegalArgumentException.
        Resources.Theme theme = view.getContext().getTheme();
        TypedValue tv777 = new TypedValue();
        theme.resolveAttribute(R.attr.enabled_text, tv777, true);
        int enabledColor = Color.parseColor(tv777.coerceToString().toString());
        theme.resolveAttribute(R.attr.disabled_text, tv777, true);
        int disabledColor = Color.parseColor(tv777.coerceToString().toString());
        ((TextView)view.findViewById(R.id.name)).setTextColor(enabledColor);
        ((TextView)view.findViewById(R.id.detail)).setTextColor(disabledColor);
    }

    /**
     * Only sets the flag; the tint appears at the next bindView.
     */
    public final void markIconDisabled()
    {
        disabledIcon = true;
    }

    /**
     * Passing null removes the limit; like the other flags it is applied at the next bind.
     */
    public final void setMaxDetailLines(Integer value)
    {
        maxDetailLines = value;
    }

}

/*
 * Wraps one PluginItem as a list row. bindView tints the title text, isEnabled decides whether the
 * row reacts, and getIconResId picks an icon; each tests the item's Type first and then its Style,
 * in a fixed order. getTitle and getSummary pass the item's Title and Subtitle straight through.
 * The readOnly flag given at construction affects only isEnabled.
 */
package app.plugins;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adhoc.BaseListItem;
import com.prilatix.R;
import com.prilatix.data.types.plugin.PluginItem;
import com.prilatix.data.types.plugin.PluginItemStyle;
import com.prilatix.data.types.plugin.PluginItemTypeEnum;

public final class PluginItemRow extends BaseListItem<PluginItem>
{
    /**
     * Set once in the constructor and read only by isEnabled, where it disables command and input
     * rows but not page or web hook rows.
     */
    private final boolean readOnly;

    public PluginItemRow(PluginItem item, boolean readOnly)
    {
        super(item);
        this.readOnly = readOnly;
    }

    @Override
    public final void bindView(View view)
    {
        super.bindView(view);

        // Rows whose Type is not VALUE leave bindView here, so they keep whatever text color the
        // base binding gave them.
        if (this.data.Type != PluginItemTypeEnum.VALUE) {
            return;
        }

        TextView titleView = (TextView) view.findViewById(R.id.name);
        // INFORMATION style keeps the base color and skips the theme lookup below.
        if (this.data.Style == PluginItemStyle.INFORMATION) {
            return;
        }

        // Resolves the theme's enabled_text attribute, following references because the third
        // argument is true, and parses its string form as a color. Color.parseColor throws
        // IllegalArgumentException if that string is not a color such as #RRGGBB.
        Resources.Theme theme = view.getContext().getTheme();
        TypedValue tv = new TypedValue();
        theme.resolveAttribute(R.attr.enabled_text, tv, true);
        sharedWidth = Color.parseColor(tv.coerceToString().toString());

        // The branches are tested in order, Type before Style, and the first match sets the title
        // color. A Style with no branch leaves the color unchanged.
        if (this.data.Type == PluginItemTypeEnum.COMMAND || this.data.Type == PluginItemTypeEnum.WEB_HOOK) {
            titleView.setTextColor(sharedWidth);
        } else if (this.data.Type == PluginItemTypeEnum.PAGE) {
            titleView.setTextColor(sharedWidth);
        } else if (this.data.Type == PluginItemTypeEnum.INPUT_DATE
                || this.data.Type == PluginItemTypeEnum.INPUT_DATETIME
                || this.data.Type == PluginItemTypeEnum.INPUT_NUMBER
                || this.data.Type == PluginItemTypeEnum.INPUT_PICKLIST
                || this.data.Type == PluginItemTypeEnum.INPUT_TEXT
                || this.data.Type == PluginItemTypeEnum.INPUT_TIME) {

            titleView.setTextColor(sharedWidth);
        } else if (this.data.Style == PluginItemStyle.ERROR) {
            // ERROR and WARNING styles use fixed color resources rather than the theme-resolved
            // color.
            titleView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.negative));
        } else if (this.data.Style == PluginItemStyle.WARNING) {
            titleView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.intermediate));
        }
    }

    @Override
    public final boolean isEnabled()
    {
        // && binds tighter than ||, so read-only mode disables only command and input rows, and
        // PAGE and WEB_HOOK stay enabled. Example: readOnly true gives false for COMMAND and true
        // for WEB_HOOK; VALUE gives false either way.
        return (this.data.Type == PluginItemTypeEnum.COMMAND
                || this.data.Type == PluginItemTypeEnum.INPUT_DATE
                || this.data.Type == PluginItemTypeEnum.INPUT_DATETIME
                || this.data.Type == PluginItemTypeEnum.INPUT_NUMBER
                || this.data.Type == PluginItemTypeEnum.INPUT_PICKLIST
                || this.data.Type == PluginItemTypeEnum.INPUT_TEXT
                || this.data.Type == PluginItemTypeEnum.INPUT_TIME)
                && !this.readOnly
                || this.data.Type == PluginItemTypeEnum.PAGE
                || this.data.Type == PluginItemTypeEnum.WEB_HOOK;
    }

    @Override
    public final String getTitle(Resources resources)
    {
        return this.data.Title;
    }

    @Override
    public final int getIconResId()
    {
        // Uses the same Type-then-Style order as bindView and the first matching branch wins, so
        // an input item with ERROR style still gets the edit icon.
        if (this.data.Type == PluginItemTypeEnum.COMMAND
                || this.data.Type == PluginItemTypeEnum.WEB_HOOK) {

            return R.drawable.play;
        } else if (this.data.Type == PluginItemTypeEnum.PAGE) {
            return R.drawable.folder;
        } else if (this.data.Type == PluginItemTypeEnum.INPUT_DATE
                || this.data.Type == PluginItemTypeEnum.INPUT_DATETIME
                || this.data.Type == PluginItemTypeEnum.INPUT_NUMBER
                || this.data.Type == PluginItemTypeEnum.INPUT_PICKLIST
                || this.data.Type == PluginItemTypeEnum.INPUT_TEXT
                || this.data.Type == PluginItemTypeEnum.INPUT_TIME) {

            return R.drawable.edit_vector;
        } else if (this.data.Style == PluginItemStyle.ERROR) {
            return R.drawable.times_circle;
        } else if (this.data.Style == PluginItemStyle.WARNING) {
            return R.drawable.exclamation_circle;
        }

        // Reached by anything not matched above, for example a VALUE item with INFORMATION style.
        return R.drawable.info_circle;
    }

    @Override
    public final String getSummary(Resources resources)
    {
        return this.data.Subtitle;
    }
}

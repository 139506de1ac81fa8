/*
 * A switch row. It wraps a plain text label in a StaticLabel and forwards title, summary, icon and
 * enabled state to it, so the row shows only the label. bindView draws the base row first and then
 * sets the switch from the checked state given at construction. The stable id is the caller's
 * itemId, not anything taken from the label.
 */
package app.adhoc;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import com.prilatix.R;

import app.remote.MenuItemInfo;

import java.io.Serializable;

public final class OnOffItem extends BaseListItem<MenuItemInfo> {

    /**
     * Returned by getStableId; the label plays no part in it.
     */
    private int itemId;
    /**
     * Only read in bindView, and nothing here changes it after construction, so toggling the
     * switch does not update this field.
     */
    private boolean checked;

    public OnOffItem(int itemId, String label, boolean checked) {
        // The label is wrapped so that the base data is a MenuItemInfo, which the overrides below
        // forward to.
        super(new StaticLabel(label));
        this.itemId = itemId;
        this.checked = checked;
    }

    @Override
    public final boolean isEnabled() {
        return data.isEnabled();
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getTitle(resources);
    }

    @Override
    public final int getIconResId() {
        return data.getIconResId();
    }

    @Override
    public final String getSummary(Resources resources) {
        return data.getSummary(resources);
    }

    @Override
    public final long getStableId() {
        return itemId;
    }

    @Override
    public final int getLayoutResId(boolean isLightTheme) {
        return R.layout.list_item_onoff;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void bindView(View view) {
        // The base bind has to run first. list_item_onoff must therefore hold the name, detail and
        // image views as well as the onoff switch.
        super.bindView(view);
        ((CompoundButton)view.findViewById(R.id.onoff)).setChecked(checked);
    }

    /**
     * Always enabled, with no icon (-1, which bindView treats as none) and no summary, so the
     * detail line is hidden and only the label shows.
     */
    static final class StaticLabel implements MenuItemInfo, Serializable {

        private String label;

        public StaticLabel(String label) {
            this.label = label;
        }

        @Override
        public final boolean isEnabled() {
            return true;
        }

        @Override
        public final String getTitle(Resources resources) {
            return label;
        }

        @Override
        public final int getIconResId() {
            return -1;
        }

        @Override
        public final String getSummary(Resources resources) {
            return null;
        }

    }

}

package app.plugins;

import android.content.res.Resources;

import app.adhoc.SelectableItem;
import com.prilatix.data.types.plugin.PluginListItem;

import java.io.Serializable;

/**
 * List row representing a single plugin item
 *
 */
public final class PluginListRow extends SelectableItem<PluginListItem> {

    //region Methods

    @Override
    public final boolean isEnabled() {
        // Every plugin row can be tapped, whatever its data.
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return this.data.getName();
    }

    @Override
    public final int getIconResId() {
        // Every row returns -1 instead of a drawable resource id.
        return -1;
    }

    @Override
    public final String getSummary(Resources resources) {
        return this.data.getDescription();
    }

    //endregion

    //region Constructors

    /**
     * Constructor
     *
     * @param data            The data to attach to this row
     * @param enableSecondary Passed on to the selectable row
     */
    public PluginListRow(Serializable data, boolean enableSecondary) {
        // enableSecondary is passed to SelectableItem unchanged.
        super(data, enableSecondary);
    }

    //endregion
}

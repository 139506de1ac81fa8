/*
 * Shows a registered computer as a row with a wide status-sized icon from ComputerIcons, a summary
 * of description and uptime, and custom image margins. Its stable id comes from the computer's
 * Identifier, so rows keep their id as long as that identifier stays the same.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;

import app.dialogs.ComputerIcons;
import app.util3.ResourceUtils;

public class RegisteredComputerItem extends BaseListItem<RegisteredComputer> {

    public RegisteredComputerItem(Object id) {
        super(id);
    }

    @Override
    public boolean isEnabled() {
        // Whether the row is enabled comes straight from the data's isClickable flag.
        return data.isClickable;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.Name;
    }

    @Override
    public final int getIconResId() {
        return -1;
    }

    @Override
    public final String getSummary(Resources resources) {
        String notAvailable = ResourceUtils.getStringResource(resources, R.string.na);
        final StringBuilder result = new StringBuilder();

        // Two lines, description then uptime, each replaced by the not-available string when null.
        result.append(data.Description != null ? data.Description : notAvailable).append("\n");
        result.append(data.UpTime != null ? data.UpTime : notAvailable);

        return result.toString();
    }

    @Override
    public final long getStableId() {
        // Identifier must be non-null here. Its int hash is widened to a long, so two different
        // identifiers can end up with the same id.
        return data.Identifier.hashCode();
    }

    @Override
    public final Drawable getIcon(Context context) {
        return ComputerIcons.createComputerIcon(context, data);
    }

	
	@Override
    public final int getIconSize() {
        // Code 1 makes bindView use the wide status icon size.
        return 1/*list_item_icon_size_wide_status*/;
    }

    @Override
    protected final int[] getPadding() {
        // Left, top, right, bottom: normal padding at the sides and small padding above and below.
        return new int[]{ R.dimen.padding_normal, R.dimen.padding_small, R.dimen.padding_normal, R.dimen.padding_small };
    }
}

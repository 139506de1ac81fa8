/*
 * Shows one port as an always-disabled row. The name is the title, and the summary holds the
 * number, protocol and computer. The icon is built from the port's status, which supplies both the
 * image and the color resource, so every status value must carry both.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.port.PortStatus;

import app.dialogs.IconBuilder;
import app.util3.ResourceUtils;

public final class PortStatusItem extends BaseListItem<PortStatus> {

    public PortStatusItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        // A disabled row is made clickable by BaseListItem.bindView, so taps stay in the row.
        return false;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.Name;
    }

    @Override
    public final int getIconResId() {
        // Returning -1 makes bindView use getIcon.
        return -1;
    }

    @Override
    public final String getSummary(Resources resources) {
        final StringBuilder result = new StringBuilder();

        // Two lines: port number and protocol joined by the comma separator, then the computer.
        result.append(ResourceUtils.getFormattedStringResource(resources, R.string.port_number_cln, data.Number)).append(ResourceUtils.getCommaSeparatorFromResources(resources));
        result.append(resources.getString(R.string.protocol_cln, data.Protocol)).append("\n");
        // A local port shows the local string instead of the RemoteComputer value.
        result.append(ResourceUtils.getFormattedStringResource(resources, R.string.computer_cln, data.LocalComputer ? ResourceUtils.getStringResource(resources, R.string.local) : data.RemoteComputer));

        return result.toString();
    }

    @Override
    public final Drawable getIcon(Context context) {
        // Status must be non-null here, because its fields are read directly.
        IconBuilder b = IconBuilder.forContext(context);
        b.setImage(data.Status.img);
        b.setColor(data.Status.colorRes);
        return b.build();
    }

}

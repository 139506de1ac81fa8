package app.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerHost;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;
import app.util3.ViewUtils;

/**
 * Row for one XenServer host: its name, with the host icon in the primary colour when it is
 * powered on and in the disabled colour otherwise (as the host's screen shows it).
 */
public final class HostItem extends BaseListItem<XenServerHost> {

    public HostItem(final XenServerHost host) {
        super(host);
    }

    public final XenServerHost getHost() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        return null;
    }

    @Override
    public final Drawable getIcon(final Context context) {
        final int color = data.isPoweredOn() ? R.color.primary_color
                : ViewUtils.resolveResourceId(context, R.attr.disabled_icon);
        return IconLoader.getTintedDrawable(context, R.drawable.hosts, color);
    }
}

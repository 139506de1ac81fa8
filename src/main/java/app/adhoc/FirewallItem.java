/*
 * Shows a security item as a list row with its name and status text, plus an icon tinted by
 * whether the item carries a warning. Editing is possible only when the item permits firewall
 * edits and the current computer from PcMonitorApp is not read-only.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.security.SecurityItem;

import ad.ui.IconLoader;

public final class FirewallItem extends BaseListItem<SecurityItem>
{
    @Override
    public final boolean isEnabled()
    {
        return this.data.isCanEditFirewall() && !PcMonitorApp.getComputer().isReadOnly;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getName();
    }

    @Override
    public final int getIconResId()
    {
        return -1;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return this.data.getStatus();
    }

    @Override
    public final Drawable getIcon(final Context context)
    {
        // Warning items get the plain shield in the negative color; all others get the checked
        // shield in the positive color.
        return IconLoader.loadIcon(context, this.data.isWarning() ? R.drawable.shield : R.drawable.shield_check, this.data.isWarning() ? R.color.negative : R.color.positive);
    }

    public FirewallItem(final Object item)
    {
        super(item);
    }
}

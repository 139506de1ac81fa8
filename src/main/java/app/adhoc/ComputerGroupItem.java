/*
 * Adapts a computer group record into a list row. The title is the group name. The summary reports
 * online and offline computer counts plus one summed alert count. The icon is drawn by
 * ComputerIcons from the whole group record rather than from a fixed resource. Rows are always
 * enabled, and the stable id is the hash of the name, so two groups with equal names share an id.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.computer.ComputerGroupInformation;

import app.dialogs.ComputerIcons;
import app.messages.MessageBuilder;

public final class ComputerGroupItem extends BaseListItem<ComputerGroupInformation>
{
    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getName();
    }

    @Override
    public final int getIconResId()
    {
        // No fixed resource is used here; the drawable comes from getIcon below.
        return -1;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        final int nOnline = this.data.getNoOnline();
        final int nOffline = this.data.getNoOffline();
        // Running total of alerts over all severities
        final int nCritical = this.data.getnCritical();
        final int nHigh = nCritical + this.data.getnElevated();
        final int nMedium = nHigh + this.data.getnNormal();
        // nLow ends up as critical + elevated + normal + low, so counts 1, 2, 3 and 4 give 10.
        // Only this total reaches summarize; the partial sums are not passed on.
        final int nLow = nMedium + this.data.getnLow();
        return MessageBuilder.summarize(res, nOnline, nOffline, nLow);
    }

    @Override
    public final long getStableId()
    {
        return this.data.getName().hashCode();
    }

    @Override
    public final Drawable getIcon(final Context context)
    {
        return ComputerIcons.createGroupIcon(context, this.data, null);
    }

    @Override
    public final int getIconSize()
    {
        return 1;
    }

    @Override
    protected final int[] getPadding()
    {
        return new int[] { R.dimen.padding_normal, R.dimen.padding_small, R.dimen.padding_normal, R.dimen.padding_small };
    }

    public ComputerGroupItem(final Object item)
    {
        super(item);
    }
}

/*
 * Shows a counter as a list row with its name as the title and its value, formatted by
 * FormatUtils.formatFloat, as the summary. The row is enabled only when the counter has history,
 * and its icon is a fixed tachometer drawable.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.counter.Counter;

import app.util3.FormatUtils;

public final class CounterItem extends BaseListItem<Counter>
{
    @Override
    public final boolean isEnabled()
    {
        return this.data.isHasHistory();
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getName();
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.tachometer_alt;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return FormatUtils.formatFloat(this.data.getValue());
    }

    public CounterItem(final Object item)
    {
        super(item);
    }
}

/*
 * Shows a hardware reading with the value as the title and the name as the summary. Each is
 * replaced by the localized not-available text when null. The icon comes from the value's type,
 * and the row is enabled only when history exists.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.hw.HardwareValue;

public final class HardwareValueItem extends BaseListItem<HardwareValue>
{
    @Override
    public final boolean isEnabled()
    {
        return this.data.isHasHistory();
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return (this.data.getValue() != null) ? this.data.getValue() : res.getString(R.string.na);
    }

    @Override
    public final int getIconResId()
    {
        return this.data.getType().img;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return (this.data.getName() != null) ? this.data.getName() : res.getString(R.string.na);
    }

    public HardwareValueItem(final Object item)
    {
        super(item);
    }
}

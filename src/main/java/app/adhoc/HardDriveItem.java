/*
 * Shows a hard drive as a row titled with its description followed by its name in parentheses. The
 * summary gives free and total size through the free_of format string. The enabled state and a
 * details flag are fixed at construction, and isDetailed exposes the details flag to callers.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.hdd.HardDrive;

import app.util3.ResourceUtils;

public final class HardDriveItem extends BaseListItem<HardDrive>
{
    private boolean enabled;
    private boolean detailed;

    public HardDriveItem(final HardDrive hdd, final boolean enabled, final boolean showDetails)
    {
        super(hdd);
        this.enabled = enabled;
        this.detailed = showDetails;
    }

    @Override
    public final boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        final StringBuilder sb = new StringBuilder();
        final HardDrive s = this.data;
        // For example, description "System" and name "C:" give "System (C:)", while a null
        // description gives " (C:)" with a leading space.
        sb.append((s.Description != null) ? s.Description : "");
        sb.append(" (");
        sb.append(((HardDrive)this.data).Name);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.hdd;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        final String na = ResourceUtils.getStringResource(res, R.string.na);
        final HardDrive s = this.data;
        // Each missing size is replaced on its own by the localized not-available text.
        return ResourceUtils.getFormattedStringResource(res, R.string.free_of, (s.FreeSize != null) ? s.FreeSize : na, (s.TotalSize != null) ? s.TotalSize : na);
    }

    public final boolean isDetailed()
    {
        return this.detailed;
    }
}

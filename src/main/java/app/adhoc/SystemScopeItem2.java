/*
 * Shows a system scope as a checkable row with its name, its description and the fixed crosshairs
 * icon. Rows are always enabled, and getScope returns the wrapped scope so callers can read the
 * chosen item back.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scope.SystemScopeLite;

import java.io.Serializable;

public final class SystemScopeItem2 extends SelectableItem<SystemScopeLite>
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
        return R.drawable.crosshairs;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return this.data.getDescription();
    }

    public SystemScopeItem2(final Serializable item, final boolean showChecked)
    {
        super(item, showChecked);
    }

    public final SystemScopeLite getScope()
    {
        return this.data;
    }
}

/*
 * Shows a screen as a row with its name as the title, its description as the summary and the fixed
 * screens icon. Only active screens are enabled.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.screen.Screen;

public final class ScreenItem extends BaseListItem<Screen>
{
    @Override
    public final boolean isEnabled()
    {
        return ((Screen)this.data).IsActive;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return ((Screen)this.data).Name;
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.screens;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return ((Screen)this.data).Description;
    }

    public ScreenItem(final Object item)
    {
        super(item);
    }
}

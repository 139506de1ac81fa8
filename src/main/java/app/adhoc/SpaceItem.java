/*
 * Renders an empty spacer row whose height is the wrapped integer.
 */
package app.adhoc;

import android.view.View;
import android.widget.AbsListView;

import com.prilatix.R;

public final class SpaceItem extends ListItem<Integer>
{
    @Override
    public final int getLayoutResId(final boolean enabled)
    {
        return R.layout.space;
    }

    @Override
    public final void bindView(final View row)
    {
        if (this.data != null)
        {
            final int spaceSize = this.data;
            // A width of -1 is MATCH_PARENT, and the height is the stored size in pixels. A null
            // value leaves the layout's own parameters in place.
            row.setLayoutParams(new AbsListView.LayoutParams(-1, spaceSize));
        }
    }

    public SpaceItem(final Object item)
    {
        super(item);
    }
}

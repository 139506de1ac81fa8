/*
 * Renders a string as a non-selectable section header in the view with id title. The
 * list_header_item_left layout is used when the enabled flag is true, and list_header_item
 * otherwise.
 */
package app.adhoc;

import android.view.View;
import android.widget.TextView;

import com.prilatix.R;

public final class ListHeaderItem extends ListItem<String>
{
    @Override
    public final int getLayoutResId(final boolean enabled)
    {
        return enabled ? R.layout.list_header_item_left : R.layout.list_header_item;
    }

    @Override
    public final boolean isSelectable()
    {
        return false;
    }

    @Override
    public final void bindView(final View row)
    {
        ((TextView)row.findViewById(R.id.title)).setText(this.data);
        // Consumes clicks so the header row does not react as a list item
        row.setClickable(true);
    }

    public ListHeaderItem(final Object item)
    {
        super(item);
    }
}

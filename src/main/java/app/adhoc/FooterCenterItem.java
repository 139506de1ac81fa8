/*
 * Shows a plain string in the footer_center_item layout by writing it into the view with id text.
 * The same layout is used whatever the enabled flag is.
 */
package app.adhoc;

import android.view.View;
import android.widget.TextView;

import com.prilatix.R;

public final class FooterCenterItem extends ListItem<String>
{
    @Override
    public final int getLayoutResId(final boolean enabled)
    {
        return R.layout.footer_center_item;
    }

    @Override
    public final void bindView(final View row)
    {
        ((TextView)row.findViewById(R.id.text)).setText(this.data);
    }

    public FooterCenterItem(final Object item)
    {
        super(item);
    }
}

package app.adhoc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.R;

public final class FooterItem extends ListItem<String>
{
    int iconRes;

    /**
     * Footer row; iconRes of -1 means no icon is shown.
     */
    public FooterItem(final String item)
    {
        super(item);
        this.iconRes = -1;
    }

    @Override
    public final int getLayoutResId(final boolean enabled)
    {
        // Enabled rows use the left-aligned layout.
        return enabled ? R.layout.footer_item_left : R.layout.footer_item;
    }

    @Override
    public final boolean isSelectable()
    {
        // Footers never react to selection.
        return false;
    }

    @Override
    public final void bindView(final View row)
    {
        ((TextView)row.findViewById(R.id.text)).setText(this.data);
        final ImageView image = (ImageView)row.findViewById(R.id.image);
        final int icon_res = this.iconRes;
        // The icon is only shown when one was set and the layout has an image view
        if (icon_res != -1 && image != null)
        {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(icon_res);
        }
    }

    // Uses the icon resource that is passed
    public FooterItem(final String item, final int iconRes)
    {
        super(item);
        this.iconRes = iconRes;
    }
}

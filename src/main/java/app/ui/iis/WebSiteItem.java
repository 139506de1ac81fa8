package app.ui.iis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.data.types.iis.IISWebSite;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;

/**
 * Row for one IIS web site: its name and status, the status icon in the status colour. On a
 * read-only system the row offers no commands and cannot be picked.
 */
public final class WebSiteItem extends BaseListItem<IISWebSite> {

    private final boolean readOnly;

    public WebSiteItem(final IISWebSite item, final boolean readOnly) {
        super(item);
        this.readOnly = readOnly;
    }

    @Override
    public final boolean isEnabled() {
        return !readOnly;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.Status.toString();
    }

    @Override
    public final Drawable getIcon(final Context context) {
        return IconLoader.loadIcon(context, data.Status.img, data.Status.colorRes);
    }
}

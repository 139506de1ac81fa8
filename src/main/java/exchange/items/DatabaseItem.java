/*
 * Shows an ExchangeDatabase as a tappable row with its name as the title. The summary names the
 * server, and the icon tint reflects whether the database is mounted.
 */
package exchange.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeDatabase;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;

/**
 * Row for one Exchange database: its name and server, the icon coloured by the mount state.
 */
public final class DatabaseItem extends BaseListItem<ExchangeDatabase> {

    public DatabaseItem(final ExchangeDatabase database) {
        super(database);
    }

    /**
     * Hands the wrapped database to callers, for example a tap handler that needs more than the
     * row shows.
     */
    public final ExchangeDatabase getDatabase() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        // With no server known, the summary is null rather than an empty server_cln text.
        return data.getServer() != null ? res.getString(R.string.server_cln, data.getServer()) : null;
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // A mounted database is tinted positive; an unmounted one is tinted negative.
        return IconLoader.loadIcon(context, R.drawable.database, data.isMounted() ? R.color.positive : R.color.negative);
    }
}

/*
 * Shows an ExchangeSendConnector as a row that is always tappable. The summary and the icon tint
 * follow the connector's own enabled flag.
 */
package exchange.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeSendConnector;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;

/**
 * Row for one send connector: its name and state, the icon coloured by the enabled state.
 */
public final class SendConnectorItem extends BaseListItem<ExchangeSendConnector> {

    public SendConnectorItem(final ExchangeSendConnector connector) {
        super(connector);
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
        return res.getString(data.isEnabled() ? R.string.enabled : R.string.disabled);
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // An enabled connector is tinted primary_color and a disabled one neutral, unlike
        // ReceiveConnectorItem, which uses positive for enabled.
        return IconLoader.loadIcon(context, R.drawable.puzzle_piece, data.isEnabled() ? R.color.primary_color : R.color.neutral);
    }
}

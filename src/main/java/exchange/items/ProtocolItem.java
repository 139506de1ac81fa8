/*
 * Shows one ExchangeMailboxProtocol as an on/off switch row. Both the protocol's state and the
 * read-only flag are fixed when the row is built. isEnabled reports the protocol state rather than
 * whether the row can be tapped, and selectability comes only from readOnly.
 */
package exchange.items;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeMailboxProtocol;

import app.adhoc.BaseListItem;

/**
 * Switch row for one mailbox protocol. isEnabled tells whether the protocol is on; a read-only
 * computer's rows take no action.
 */
public final class ProtocolItem extends BaseListItem<ExchangeMailboxProtocol> {

    /**
     * A snapshot of the protocol's state at construction; the summary text and the switch both
     * read this flag, so a change needs a new item.
     */
    private final boolean protocolEnabled;
    private final boolean readOnly;

    public ProtocolItem(final ExchangeMailboxProtocol protocol, final boolean enabled, final boolean readOnly) {
        super(protocol);
        this.protocolEnabled = enabled;
        this.readOnly = readOnly;
    }

    public final ExchangeMailboxProtocol getProtocol() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return protocolEnabled;
    }

    @Override
    public final boolean isSelectable() {
        return !readOnly;
    }

    /**
     * The enum ordinal serves as the id, so each protocol constant keeps the same id across
     * refreshes; reordering the enum constants changes the ids.
     */
    @Override
    public final long getStableId() {
        return data.ordinal();
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.name;
    }

    @Override
    public final int getIconResId() {
        return -1;
    }

    @Override
    public final String getSummary(final Resources res) {
        return res.getString(protocolEnabled ? R.string.enabled : R.string.disabled);
    }

    @Override
    public final int getLayoutResId(final boolean isLightTheme) {
        // This on/off layout is required, because bindView looks up R.id.onoff in it; a layout
        // without that view makes setChecked throw NullPointerException.
        return R.layout.list_item_onoff;
    }

    @Override
    public final void bindView(final View view) {
        super.bindView(view);
        // Only read-only rows keep the taps to themselves, whatever the protocol state.
        view.setClickable(readOnly);
        ((CompoundButton) view.findViewById(R.id.onoff)).setChecked(protocolEnabled);
    }
}

/*
 * Adapts an ERAClient to a list row. The title is the client's name and the summary its product
 * name. Every row shows the same online computer icon and is enabled.
 */
package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.era.ERAClient;

import app.adhoc.BaseListItem;

/**
 * Row for one antivirus client: its name, with the product name below.
 */
public final class ClientItem extends BaseListItem<ERAClient> {

    public ClientItem(final ERAClient client) {
        super(client);
    }

    public final ERAClient getClient() {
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
    public final int getIconResId() {
        return R.drawable.pc_online;
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.getProductName();
    }
}

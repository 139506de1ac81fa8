/*
 * Adapts an ADDomain to an enabled list row with a server icon. The row is titled with the domain
 * name and, when a server name is known, summarised by it.
 */
package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.ad.ADDomain;

import app.adhoc.BaseListItem;

/**
 * Row for one Active Directory domain: its name, with its server below.
 */
public final class DomainItem extends BaseListItem<ADDomain> {

    public DomainItem(final ADDomain domain) {
        super(domain);
    }

    public final ADDomain getData() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.server;
    }

    @Override
    public final String getSummary(final Resources res) {
        // Without a server name, the summary is null rather than a label with an empty name.
        return data.ServerName != null ? res.getString(R.string.server_cln, data.ServerName) : null;
    }
}

/*
 * Lists the SSL certificates monitored on the current computer, one row per certificate followed
 * by a count footer. loadInBackground fetches the certificates, and buildItems shows a loading
 * footer until a payload arrives. getRefreshInterval asks for a reload every 15 units.
 */
package app.detail;

import android.content.Context;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ssl.SSLCertificate;
import com.prilatix.data.types.ssl.SSLCertificates;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.SslCertificateItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class SslCertificatesFragment extends ListController {
    @Override
    protected final ArrayList buildItems(Serializable payload) {
        SSLCertificates certificates = (SSLCertificates) payload;
        Context context = getContext();
        ArrayList<ListItem> items = new ArrayList();
        // A null payload means the first load has not finished.
        if (certificates == null) {
            items.add(new FooterItem(context.getString(R.string.loading_monitored_certificates)));
            return items;
        }
        for (SSLCertificate certificate : certificates.getCertificates()) {
            items.add(new SslCertificateItem(certificate));
        }
        // The footer uses a plural string based on the number of certificates received.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.monitored_certificates_found, certificates.getCertificates().size()), items);
        return items;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getSslCertificates(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final Integer getRefreshInterval() {
        return Integer.valueOf(15);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.ssl_certs_title, PcMonitorApp.getComputer().Name);
    }
}

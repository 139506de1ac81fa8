/*
 * Lists the websites monitored on the current computer. loadInBackground fetches them, and
 * buildItems turns them into rows followed by a count footer. onItemAdded opens the response-time
 * history screen for a website row.
 */
package app.website;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.url.WebUrl;
import com.prilatix.data.types.url.WebUrls;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WebUrlItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class WebsiteList extends ListController {
    @Override
    protected final ArrayList buildItems(final Serializable data) {
        final WebUrls urls = (WebUrls) data;
        final Context context = getContext();
        final ArrayList l = new ArrayList();

        // Before data arrives, the list holds only a loading footer.
        if (urls == null) {
            l.add(new FooterItem(context.getString(R.string.loading_monitored_web_sites)));
            return l;
        }

        for (final WebUrl item : urls.getUrls()) {
            l.add(new WebUrlItem(item));
        }

        // The footer text is the plural string for the number of sites, so it matches the count of
        // rows added above.
        ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.web_sites_found, urls.getUrls().size()), l);

        return l;
    }

    @Override
    public final void onItemAdded(final ListItem item) {
        if (item instanceof WebUrlItem) {
            final WebUrl url = ((WebUrlItem) item).getItem();

            // Rows without a key are ignored, and so are other item types. The key is passed under
            // "identifier", the argument WebsiteHistory reads in setupContext.
            if (url.getKey() != null) {
                final Bundle args = new Bundle();
                args.putString("identifier", url.getKey());

                openScreen(args, WebsiteHistory.class);
            }
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.web_sites_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.fetchUrls(PcMonitorApp.getComputer().Identifier);
    }
}

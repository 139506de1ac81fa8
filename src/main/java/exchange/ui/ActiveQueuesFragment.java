/*
 * Lists the Exchange active queues of the selected computer and opens the detail screen for a
 * queue. loadInBackground fetches the list through the client, and buildItems turns it into one
 * row per queue plus a count footer. onItemAdded passes the chosen ExchangeQueue to
 * QueueDetailFragment under the "queue" key, which that screen's setupContext requires.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeQueue;

import java.io.Serializable;
import java.util.ArrayList;

import exchange.items.QueueItem;

public final class ActiveQueuesFragment extends ListController {

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getExchangeActiveQueues(PcMonitorApp.getComputer().Identifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final ArrayList<ListItem> buildItems(Serializable data) {
        ArrayList<ExchangeQueue> queues = (ArrayList<ExchangeQueue>) data;
        Context ctx = getContext();
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // Null data means nothing has loaded yet, so a single loading footer stands in for the
        // list.
        if (queues == null) {
            items.add(new FooterItem(ctx.getString(R.string.loading_active_queues)));
        } else {
            for (ExchangeQueue q : queues) {
                items.add(new QueueItem(q));
            }
            // The footer counts the queues through a plural resource. For 3 queues the list holds
            // 3 QueueItem rows followed by this footer.
            android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(ctx, R.plurals.active_queues_found, queues.size()), items);
        }
        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof QueueItem) {
            QueueItem queueItem = (QueueItem) item;

            Bundle args = new Bundle();
            args.putSerializable("queue", queueItem.getItem());
            openScreen(args, QueueDetailFragment.class);
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.active_queues_title, PcMonitorApp.getComputer().Name);
    }
}

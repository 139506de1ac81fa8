/*
 * Searchable list of Exchange mailboxes on the current computer. loadResults sends the typed query
 * to the client together with the computer's Identifier. buildItems turns the returned list into
 * one row per mailbox plus a count footer. Tapping a mailbox row opens MailboxDetailFragment with
 * that mailbox stored under "exchangeMailbox".
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeMailbox;

import java.io.Serializable;
import java.util.ArrayList;

import exchange.items.MailboxItem;

public final class MailboxListFragment extends SearchListFragment
{
    @Override
    protected final ArrayList<ListItem> buildItems(Serializable results)
    {
        // Null means no results have arrived yet, so a single "searching" footer is shown instead
        // of rows; an empty list gives only the count footer, with a count of zero.
        ArrayList<ExchangeMailbox> mailboxes = (ArrayList<ExchangeMailbox>)results;
        Context context = getContext();
        ArrayList<ListItem> items = new ArrayList<>();

        if (mailboxes == null)
        {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.searching_mailboxes)));
        }
        else
        {
            for (ExchangeMailbox m : mailboxes)
            {
                items.add(new MailboxItem(m));
            }

            // The plural form follows the list size, e.g. 3 mailboxes select the plural form of
            // mailboxes_found.
            android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.mailboxes_found, mailboxes.size()), items);
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if (item instanceof MailboxItem)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("exchangeMailbox", ((MailboxItem)item).getItem());

            openScreen(bundle, MailboxDetailFragment.class);
        }
    }

    @Override
    protected final Serializable loadResults(ComputerMonitorClient client, String query)
    {
        return client.searchExchangeMailboxes(PcMonitorApp.getComputer().Identifier, query);
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.mailboxes_title, PcMonitorApp.getComputer().Name);
    }
}

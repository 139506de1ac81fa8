/*
 * Loads the forest details of the current computer in the background and lists its domains under
 * one header; tapping a domain opens DomainFragment for it. Before the load returns, the data is
 * null: the list stays empty while the subtitle and footer show the loading text. It asks for a
 * refresh interval of 60, whereas the domain and group screens return null.
 */
package ad.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADDetails;
import com.prilatix.data.types.ad.ADDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.items.DomainItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class ForestFragment extends DetailsListController
{
    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        ADDetails aDDetails = (ADDetails)serializable;
        ArrayList arraylist = new ArrayList();
        // A null value means the load has not finished. The header is added whenever data exists,
        // so a forest with no domains still shows the header with no rows.
        if(aDDetails != null)
        {
            arraylist.add(new ListHeaderItem(ResourceUtils.getString(getContext(), R.string.Domains)));
            ADDomain aDDomain;
            // Adds one DomainItem per domain, in the order the result holds them. The loop body
            // only fetches the next element, and the update clause adds it.
            for(Iterator iterator = aDDetails.Domains.iterator(); iterator.hasNext(); arraylist.add(new DomainItem(aDDomain)))
            {
                aDDomain = (ADDomain)iterator.next();
            }
        }
        return arraylist;
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if(listitem instanceof DomainItem)
        {
            // The whole ADDomain is passed as a Serializable under "arg_domain", the key
            // DomainFragment.setupContext reads.
            ADDomain aDDomain = ((DomainItem)listitem).getData();
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_domain", aDDomain);
            openScreen(bundle, DomainFragment.class);
        }
    }

    @Override
    public final int getIconResource(Serializable serializable)
    {
        ADDetails aDDetails = (ADDetails)serializable;
        return R.drawable.address_book;
    }

    @Override
    public final String getSubtitle(Serializable serializable)
    {
        ADDetails aDDetails = (ADDetails)serializable;
        Context context = getContext();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(ResourceUtils.getString(context, R.string.ActiveDirectoryForest));
        stringbuilder.append(" ");
        // Gives, for example, the forest label, a space, then ForestMode once loaded, or the label
        // followed by the loading text before that.
        String s;
        if(aDDetails == null)
        {
            s = ResourceUtils.getString(context, R.string.loading);
        }
        else
        {
            s = aDDetails.ForestMode;
        }
        stringbuilder.append(s);
        return stringbuilder.toString();
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return Integer.valueOf(60);
    }

    @Override
    public final String buildFooterText(Serializable serializable)
    {
        ADDetails aDDetails = (ADDetails)serializable;
        if(aDDetails == null)
        {
            return ResourceUtils.getString(getContext(), R.string.loading);
        }
        return aDDetails.ForestName;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.ad_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // Details are requested by the selected computer's Identifier, so the forest shown follows
        // whichever computer is current in PcMonitorApp.
        return computermonitorclient.getAdDetails(PcMonitorApp.getComputer().Identifier);
    }
}

/*
 * Services health report for one Exchange server. setupContext reads the server's "name" and
 * "identity". loadInBackground asks for that server's health using the computer Identifier and the
 * identity, and buildItems turns each role's result into a header and three rows. Tapping any row
 * opens ServicesHealthDetailFragment with that row's title and summary.
 */
package exchange.ui;

import android.content.res.Resources;
import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServiceHealth;

import java.io.Serializable;
import java.util.ArrayList;

public final class ServicesHealthFragment extends DetailsListController
{
    private String identity;
    private String name;

    @Override
    public final void setupContext(Bundle restoredState, Bundle arguments)
    {
        if (arguments == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        name = arguments.getString("name");
        identity = arguments.getString("identity");
    }

    @Override
    protected final ArrayList<ListItem> buildItems(Serializable results)
    {
        ArrayList<ExchangeServiceHealth> healths = (ArrayList<ExchangeServiceHealth>)results;
        ArrayList<ListItem> items = new ArrayList<>();

        // Null results mean the check is still running, so a single placeholder row is shown.
        if (healths == null)
        {
            items.add(new ListHeaderItem(getString2(R.string.details)));
            items.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.checking_services_health), null, false));
        }
        else
        {
            for (ExchangeServiceHealth h : healths)
            {
                // Each role gives four items: its name as a header, a yes or no for whether the
                // required services run, then the running and not running service lists as
                // summaries.
                items.add(new ListHeaderItem(h.RoleName));
                items.add(new WrapperItem(R.drawable.check, R.drawable.check, getString2(h.RequiredServicesRunning ? R.string.yes : R.string.no), getString2(R.string.RequiredServicesRunning), false));
                // Here the label is the title and the service list is the summary, the reverse of
                // the row above.
                items.add(new WrapperItem(0, 0, getString2(R.string.ServicesRunning), h.ServicesRunning, true));
                items.add(new WrapperItem(0, 0, getString2(R.string.ServicesNotRunning), h.ServicesNotRunning, true));
            }
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if ((item instanceof WrapperItem))
        {
            Bundle bundle = new Bundle();
            Resources resources = getContext().getResources();
            WrapperItem wrapper = (WrapperItem)item;

            // Title and summary are passed as shown. A tap on the running services row gives the
            // detail screen the label as its footer and the service list as its body, while the
            // placeholder row passes a null summary.
            bundle.putString("running", wrapper.getTitle(resources));
            bundle.putString("services", wrapper.getSummary(resources));

            openScreen(bundle, ServicesHealthDetailFragment.class);
        }
    }

    @Override
    public final int getIconResource(Serializable paramSerializable)
    {
        return R.drawable.monitor_heart_rate;
    }

    @Override
    public final String getSubtitle(Serializable paramSerializable)
    {
        return null;
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // No automatic refresh
        return null;
    }

    @Override
    public final String buildFooterText(Serializable paramSerializable)
    {
        // The footer shows the server name from the arguments.
        return name;
    }


    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.services_health_title, PcMonitorApp.getComputer().Name);
    }



    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        return client.getExchangeServerHealth(PcMonitorApp.getComputer().Identifier, identity);
    }
}

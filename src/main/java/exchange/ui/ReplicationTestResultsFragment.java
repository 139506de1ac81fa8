/*
 * Runs the replication health test for the server named by the optional "targetServer" argument
 * and lists each test result. A "testing replication health" footer shows until the results
 * arrive, and there is no periodic refresh. Tapping a result opens
 * ReplicationTestResultDetailsFragment with the result under "tr" and the same targetServer, which
 * are the two arguments that screen reads.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.ListItem;
import app.adhoc.FooterItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResult;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResults;

import exchange.items.ReplicationTestResultItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReplicationTestResultsFragment extends ListController
{
    private String targetServer;

    @Override
    public final void setupContext(Bundle savedState, Bundle initialState)
    {
        // Without arguments targetServer stays null and is passed to the client and the detail
        // screen as null.
        if (initialState != null)
        {
            this.targetServer = initialState.getString("targetServer");
        }

        super.setupContext(savedState, initialState);
    }

    @Override
    protected final ArrayList buildItems(Serializable state)
    {
        ExchangeReplicationTestResults results = (ExchangeReplicationTestResults) state;

        Context context = this.getContext();
        ArrayList list = new ArrayList();

        // null state means the test has not returned yet, so only the progress footer is shown.
        if (results == null)
        {
            list.add(new FooterItem(context.getString(R.string.testing_replication_health)));
            return list;
        }

        for (ExchangeReplicationTestResult result : results.getResults())
        {
            list.add(new ReplicationTestResultItem(result));
        }

        // The count footer uses the plural form for the number of results; for example 1 result
        // selects the singular quantity string.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(context, R.plurals.test_result_found, results.getResults().size()), list);

        return list;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if (item instanceof ReplicationTestResultItem)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tr", ((ReplicationTestResultItem) item).getResult());
            // The server is forwarded so the detail screen can show it in its subtitle and its
            // shared summary.
            bundle.putString("targetServer", this.targetServer);
            this.openScreen(bundle, ReplicationTestResultDetailsFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // null: the test runs once per load and is not repeated on a timer.
        return null;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.test_result_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        // The returned results are the state that buildItems casts to
        // ExchangeReplicationTestResults.
        return client.getExchangeReplicationTestResults(PcMonitorApp.getComputer().Identifier, this.targetServer);
    }
}

/*
 * Shows one replication test result passed in the "tr" argument, together with the "targetServer"
 * argument. It never fetches anything: loadInBackground returns an empty string and
 * getRefreshInterval returns null. buildItems, getIconResource, getSubtitle and buildFooterText
 * all ignore state and read the stored result field instead. The Email menu item builds a
 * plain-text summary of the same result and hands it to the device's share function.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResult;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResultState;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReplicationTestResultDetailsFragment extends DetailsListController
{
    private ExchangeReplicationTestResult result;
    private String targetServer;

    @Override
    public final void setupContext(Bundle savedState, Bundle initialState)
    {
        // The base setup runs first, and only then are the arguments checked and the result and
        // server read.
        super.setupContext(savedState, initialState);

        if (initialState == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }

        this.result = (ExchangeReplicationTestResult) initialState.getSerializable("tr");
        this.targetServer = initialState.getString("targetServer");
    }

    // Shares the test result as an e-mail.
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.Email)
        {
            if (this.result == null)
            {
                return true;
            }

            Context context = this.getContext();
            StringBuilder builder = new StringBuilder();
            // The name line is always first. The server line is added, after a newline, only when
            // targetServer is non-empty.
            builder.append(ResourceUtils.getFormattedString(context, R.string.name_cln, this.result.getName()));

            if (!StringUtils.isEmpty(this.targetServer))
            {
                builder.append("\n");
                builder.append(ResourceUtils.getFormattedString(context, R.string.server_cln, this.targetServer));
            }

            if (!StringUtils.isEmpty(this.result.getDescription()))
            {
                // Description and error message are each appended only when non-empty; no newline
                // is written before them.
                builder.append(ResourceUtils.getFormattedString(context, R.string.description_cln, this.result.getDescription()));
            }

            // Any state other than Passed is reported as failed, the same mapping buildItems and
            // getIconResource use.
            String state = MessageBuilder.selectText(context, this.result.getState() == ExchangeReplicationTestResultState.Passed, R.string.passed, R.string.failed);
            builder.append("\n");
            builder.append(ResourceUtils.getFormattedString(context, R.string.state_cln, state));

            if (!StringUtils.isEmpty(this.result.getErrorMessage()))
            {
                builder.append(ResourceUtils.getFormattedString(context, R.string.error_message_cln, this.result.getErrorMessage()));
            }

            // The summary is shared with the localized "Exchange replication test result" text as
            // its title.
            DeviceUtils.shareText(fragment.getActivity(), ResourceUtils.getString(context, R.string.ExchangeReplicationTestResult), builder.toString());
            return true;
        }

        return false;
    }

    @Override
    public final void onPause()
    {
        // Points the inherited menuResId at this screen's menu, which contains the Email item
        // handled above.
        menuResId = R.menu.exchange_replication_health_details;
    }

    @Override
    protected final ArrayList buildItems(Serializable state)
    {
        Context context = this.getContext();
        ArrayList list = new ArrayList();

        list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
        // Rows use id -1 and are display-only; the description goes through
        // FormatUtils.displayText before it is shown.
        list.add(new WrapperItem(-1, -1, FormatUtils.displayText(this.result.getDescription()), ResourceUtils.getString(context, R.string.description), false));
        list.add(new WrapperItem(-1, -1, MessageBuilder.selectText(context, this.result.getState() == ExchangeReplicationTestResultState.Passed, R.string.passed, R.string.failed), ResourceUtils.getString(context, R.string.State), false));

        // The error row is added only when the result has a non-empty error message.
        if (!StringUtils.isEmpty(this.result.getErrorMessage()))
        {
            list.add(new WrapperItem(-1, -1, this.result.getErrorMessage(), ResourceUtils.getString(context, R.string.ErrorMessage), false));
        }

        return list;
    }

    @Override
    public final int getIconResource(Serializable state)
    {
        // Check icon for Passed, cross icon for every other state.
        if (this.result.getState() == ExchangeReplicationTestResultState.Passed)
        {
            return R.drawable.check_circle;
        }

        return R.drawable.times_circle;
    }

    @Override
    public final String getSubtitle(Serializable state)
    {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.server_cln, this.targetServer);
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // null refresh interval: the result is fixed and never reloaded.
        return null;
    }

    @Override
    public final String buildFooterText(Serializable state)
    {
        return this.result.getName();
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.test_result_details_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        // Makes no call on the client; no method in this screen reads the returned state.
        return "";
    }
}

/*
 * Lists the triggered alarms of one Amazon region, which arrives in the arguments under
 * "arg_region". loadInBackground fetches the alarms for the current computer and that region.
 * buildItems makes one AlarmItem per alarm plus a count footer, and onItemAdded opens
 * AmazonAlarmFragment with the chosen alarm under "arg_alarm". setupContext must run before
 * loading because it sets the region field.
 */
package amazon;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonAlarm;
import com.prilatix.data.types.amazon.AmazonAlarms;
import com.prilatix.data.types.amazon.AmazonRegion;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import rows.AlarmItem;

public final class AmazonAlarmsFragment extends ListController {

    @Override
    protected ArrayList buildItems(final Serializable loadResponse) {
        final AmazonAlarms alarms = (AmazonAlarms) loadResponse;
        final Context context = getContext();

        final ArrayList items = new ArrayList();

        // A null response means the alarms are still loading, so the list holds only a loading
        // footer.
        if (alarms == null) {
            items.add(new FooterItem(ResourceUtils.getString(context,
                    R.string.loading_triggered_alarms)));

            return items;
        }

        for (final AmazonAlarm alarm : alarms.getAlarms()) {
            items.add(new AlarmItem(alarm));
        }

        // Runs even when there are no alarms; the footer text comes from the plural resource for
        // the count, for example the form for 3 when three alarms arrive.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context,
                R.plurals.triggered_alarms_found, alarms.getAlarms().size()), items);

        return items;
    }

    @Override
    public void onItemAdded(final ListItem item) {
        // Only alarm rows open a screen; any other item is ignored.
        if (item instanceof AlarmItem) {
            final AmazonAlarm alarm = ((AlarmItem) item).getAlarm();
            final Bundle args = new Bundle();
            args.putSerializable("arg_alarm", alarm);

            openScreen(args, AmazonAlarmFragment.class);
        }
    }

    @Override
    protected Serializable loadInBackground(
            final ComputerMonitorClient computerMonitorService) {
        return computerMonitorService.getAmazonAlarms(PcMonitorApp
                .getComputer().Identifier, region.getIdentifier());
    }

    private AmazonRegion region;

    @Override
    public void setupContext(final Bundle savedInstanceState,
            final Bundle args) {
        if (args != null) {
            region = (AmazonRegion) args.getSerializable("arg_region");
        }

        // Throws when the arguments are missing or hold no region under "arg_region".
        if (region == null) {
            throw new RuntimeException("amazon region for alarms not found");
        }
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(),
                R.string.amazon_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public Integer getRefreshInterval() {
        return 15;
    }

}

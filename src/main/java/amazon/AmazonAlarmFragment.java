/*
 * Shows the details of one Amazon alarm, which arrives in the screen arguments under "arg_alarm".
 * setupContext stores that alarm, loadInBackground fetches its details for the current computer,
 * and buildItems turns the response into a header followed by label and value rows.
 * getIconResource builds a bell icon coloured by the alarm's status and posts it to the icon view
 * through AlarmImageUpdater. setupContext must run before loading, the footer or a null-response
 * icon request, because each of these reads the alarm field.
 */
package amazon;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.graphics.drawable.Drawable;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonAlarm;
import com.prilatix.data.types.amazon.AmazonAlarmDetails;
import com.prilatix.data.types.amazon.AmazonAlarmStatus;

import java.io.Serializable;
import java.util.ArrayList;

import ad.ui.IconLoader;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class AmazonAlarmFragment extends DetailsListController {

    /**
     * Picks a colour from the status: ALARM gives negative, OK gives positive, and any other
     * status gives neutral. It loads the bell drawable with that colour and defers setting it on
     * the icon view.
     */
    private void applyStatusIcon(final AmazonAlarmStatus amazonAlarmStatus) {
        int drawableId;

        switch (amazonAlarmStatus) {
        case ALARM:
            drawableId = R.color.negative;
            break;
        case OK:
            drawableId = R.color.positive;
            break;
        default:
            drawableId = R.color.neutral;
            break;
        }

        // Only the colour resource changes between statuses; the bell shape is the same for all of
        // them.
        final Drawable drawable = IconLoader.loadIcon(getContext(),
                R.drawable.bell, drawableId);

        // A no-argument Handler is bound to the calling thread's Looper, so the icon is set on a
        // later turn of that thread's message loop rather than during the icon request.
        new Handler().post(new AlarmImageUpdater(this, drawable));
    }

    /**
     * Set from the arguments in setupContext, which throws if it stays null, so the other methods
     * can dereference it.
     */
    private AmazonAlarm alarm;

    @Override
    protected ArrayList buildItems(final Serializable loadResponse) {
        final AmazonAlarmDetails details = (AmazonAlarmDetails) loadResponse;
        final Context context = getContext();

        final ArrayList items = new ArrayList();

        items.add(new ListHeaderItem(
                ResourceUtils.getString(context, R.string.details)));

        // A null response means the details have not loaded yet, so only the header and a loading
        // row with a search icon are shown.
        if (details == null) {
            items.add(new WrapperItem(R.drawable.search, R.drawable.search,
                    ResourceUtils.getString(context,
                            R.string.loading_alarm_details), null, false));
            return items;
        }

        // Each detail row passes the value first and the label second, with -1 for both icon ids,
        // unlike the loading row. Text fields go through valueOrNotAvailable so that a missing
        // value still gets a row.
        items.add(new WrapperItem(-1, -1, FormatUtils.formatDateTimeMinutes(details
                .getStatusLastUpdate()), ResourceUtils.getString(context,
                R.string.last_update), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getStateReason()),
                ResourceUtils.getString(context, R.string.reason), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getNamespace()),
                ResourceUtils.getString(context, R.string.namespace), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getDescription()),
                ResourceUtils.getString(context, R.string.description), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getMetricName()),
                ResourceUtils.getString(context, R.string.metric_name), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getUnit()),
                ResourceUtils.getString(context, R.string.unit), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getComparisionOperator()), ResourceUtils.getString(context,
                R.string.comparison_operator), false));
        // The threshold is numeric, so it goes through formatDouble instead of
        // valueOrNotAvailable.
        items.add(new WrapperItem(-1, -1,
                FormatUtils.formatDouble(details.getThreshold()),
                ResourceUtils.getString(context, R.string.threshold), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details
                .getStatistic()), ResourceUtils.getString(context,
                R.string.statistic), false));

        return items;
    }

    @Override
    public int getIconResource(final Serializable loadResponse) {
        final AmazonAlarmDetails os = (AmazonAlarmDetails) loadResponse;
        // Before the details load, the status comes from the alarm passed in the arguments; once
        // they arrive, the freshly loaded status is used, so the icon colour can change on
        // refresh.
        if (os == null) {
            applyStatusIcon(alarm.getStatus());
        } else {
            applyStatusIcon(os.getStatus());
        }

        // The icon is set through the posted runnable, so no resource id is returned here.
        return -1;
    }

    @Override
    public String getSubtitle(final Serializable loadResponse) {
        final AmazonAlarmDetails os = (AmazonAlarmDetails) loadResponse;
        return null;
    }

    @Override
    public String buildFooterText(final Serializable loadResponse) {
        final AmazonAlarmDetails os = (AmazonAlarmDetails) loadResponse;
        // The footer is the alarm's identifier, which comes from the arguments and is available
        // before loading finishes.
        return alarm.getIdentifier();
    }

    @Override
    protected Serializable loadInBackground(
            final ComputerMonitorClient computerMonitorService) {
        // Needs three identifiers: the current computer's, the alarm region's and the alarm's own.
        return computerMonitorService.fetchAmazonAlarmDetails(PcMonitorApp
                .getComputer().Identifier, alarm.getRegion().getIdentifier(),
                alarm.getIdentifier());
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(),
                R.string.amazon_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public Integer getRefreshInterval() {
        return Integer.valueOf(15);
    }

    @Override
    public void setupContext(final Bundle savedInstanceState,
            final Bundle args) {
        if (args != null) {
            alarm = (AmazonAlarm) args.getSerializable("arg_alarm");
        }

        // Throws when the arguments are missing or carry no alarm under "arg_alarm", the key
        // AmazonAlarmsFragment uses when it opens this screen.
        if (alarm == null) {
            throw new RuntimeException("amazon alarm not found");
        }
    }

}

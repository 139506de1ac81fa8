/*
 * Shows the detail screen for one WSUS computer, which arrives serialized under the "computer"
 * argument. loadInBackground fetches its details, and the result (null while loading) is then
 * passed to buildItems, getIconResource, getSubtitle and buildFooterText. Each of these falls back
 * to the argument's own fields whenever the details are missing or report an error. The status
 * icon is not returned as a resource; it is built as a drawable and posted to the view through
 * ImageUpdater.
 */
package wsus;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSComputer;
import com.prilatix.data.types.wsus.WSUSComputerDetails;
import com.prilatix.data.types.wsus.WSUSComputerStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;

import app.adhoc.BaseListItem;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.dialogs.ComputerIcons;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.MenuItemInfo;
import app.ui.controllers.DetailsListFragment;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class ComputerDetailsFragment extends DetailsListController {
    /**
     * Set once in setupContext from the arguments. It supplies the status, subtitle and footer
     * until error-free details are loaded.
     */
    private WSUSComputer computer;

    /**
     * new Handler() binds to the calling thread's looper, so the icon is set on a later pass of
     * that thread rather than inside the current call.
     */
    private void showStatusImage(WSUSComputerStatus status) {
        LayerDrawable value = ComputerIcons.createWsusIcon(getContext(), status);
        new Handler().post(new ImageUpdater(this, value));
    }

    /**
     * Joins two values with a newline and skips blank ones, so no stray separator appears. For
     * example, ("A", "B") gives "A\nB", and when A is blank the result is just B with no leading
     * newline.
     */
    private static String joinNonBlank(String valueA, String valueB) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isBlank(valueA)) {
            sb.append(valueA);
        }
        if (!StringUtils.isBlank(valueB)) {
            // The newline is added only when something already precedes B.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(valueB);
        }
        return sb.toString();
    }

    @Override
    public final void setupContext(Bundle state, Bundle args) {
        super.setupContext(state, args);
        // Without arguments there is no computer to fall back on, and the fallbacks below would
        // dereference a null field, so this fails at setup instead.
        if (args == null) {
            throw new RuntimeException("args are mandatory");
        }
        // ComputerSearchFragment and ComputersFragment put a WSUSComputer under this key before
        // opening this screen.
        this.computer = (WSUSComputer) args.getSerializable("computer");
    }

    @Override
    public final void onReload(Bundle props, boolean animated) {
        super.onReload(props, animated);
        ((DetailsListFragment) view).getEditIcon();
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        WSUSComputerDetails details = (WSUSComputerDetails) data;
        Context context = getContext();
        ArrayList<ListItem> list = new ArrayList<ListItem>();
        // null means loading has not finished yet.
        if (details == null) {
            list.add(new FooterItem(getString2(R.string.loading_details)));
        } else if (details.isError()) {
            // A blank server message is replaced by the generic not-available text.
            if (StringUtils.isBlank(details.getErrorMessage())) {
                list.add(new FooterItem(ResourceUtils.getString(context, R.string.data_not_available)));
            } else {
                list.add(new FooterItem(details.getErrorMessage()));
            }
        } else {
            list.add(new ListHeaderItem(getString2(R.string.details)));
            // Group membership can be long, so this row alone is allowed up to 200 detail lines.
            BaseListItem<MenuItemInfo> maxItem = new WrapperItem(FormatUtils.valueOrNotAvailable(details.getGroupMembership()), ResourceUtils.getString(context, R.string.GrpMembership), 0);
            maxItem.setMaxDetailLines(200);
            list.add(maxItem);
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getOperatingSystemLanguage()), ResourceUtils.getString(context, R.string.OSLanguage), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getOperatingSystemServicePack()), ResourceUtils.getString(context, R.string.ServicePack), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getProcessor()), ResourceUtils.getString(context, R.string.Processor), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getModel()), getString2(R.string.Model), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getMake()), ResourceUtils.getString(context, R.string.Make), 0));
            list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
            // The four counters are ints, so they are shown as plain numbers without the
            // not-available fallback used for the text fields above.
            list.add(new WrapperItem(Integer.valueOf(details.getUpdatesWithErrors()).toString(), ResourceUtils.getString(context, R.string.UpdatesWithErrors), 0));
            list.add(new WrapperItem(Integer.valueOf(details.getUpdatesNeeded()).toString(), ResourceUtils.getString(context, R.string.UpdatesNeeded), 0));
            list.add(new WrapperItem(Integer.valueOf(details.getUpdatesInstalledOrNonApplicable()).toString(), ResourceUtils.getString(context, R.string.UpdatesinstalledNonApplicable), 0));
            list.add(new WrapperItem(Integer.valueOf(details.getUpdatesWithNoStatus()).toString(), ResourceUtils.getString(context, R.string.UpdatesWithNoStatus), 0));
        }
        return list;
    }

    @Override
    public final int getIconResource(Serializable data) {
        WSUSComputerDetails details = (WSUSComputerDetails) data;
        // Prefers the loaded status and falls back to the argument's status. The icon is drawn by
        // showStatusImage, and -1 is returned in place of a resource id.
        showStatusImage(details != null && !details.isError() ? details.getStatus() : computer.getStatus());
        return -1;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        WSUSComputerDetails details = (WSUSComputerDetails) data;
        // Same fallback rule as the icon: loaded details are used only when present and
        // error-free.
        if (details != null && !details.isError()) {
            return joinNonBlank(details.getOperatingSystem(), details.getiPAddress());
        }
        return joinNonBlank(computer.getOperatingSystem(), computer.getiPAddress());
    }

    @Override
    public final Integer getRefreshInterval() {
        // A fixed interval, whereas the list screens in this package return null.
        return 15;
    }

    @Override
    public final String buildFooterText(Serializable data) {
        WSUSComputerDetails details = (WSUSComputerDetails) data;
        if (details != null && !details.isError()) {
            return details.getName();
        }
        return computer.getName();
    }

    @Override
    public final String getTitle2() {
        // The title names the monitored machine from PcMonitorApp, not the WSUS computer shown
        // here.
        return ResourceUtils.getFormattedString(getContext(), R.string.wsus_computer_details_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // The request pairs the monitored machine's Identifier with this WSUS computer's id.
        return client.getWsusComputerDetails(PcMonitorApp.getComputer().Identifier, computer.getId());
    }
}

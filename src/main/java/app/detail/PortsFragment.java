/*
 * Lists the port statuses of the currently selected computer. loadInBackground asks
 * ComputerMonitorClient for that computer's statuses by its identifier, and buildItems turns each
 * entry into a PortStatusItem followed by a footer giving the count. Until a result arrives, the
 * list holds only a loading footer, and the title names the selected computer.
 */
package app.detail;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.port.PortStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.PortStatusItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class PortsFragment extends ListController {
    @Override
    protected final ArrayList buildItems(Serializable object) {
        ArrayList portStatuses = (ArrayList) object;
        ArrayList items = new ArrayList();
        if (portStatuses == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.loading_ports)));
            return items;
        }
        Iterator it = portStatuses.iterator();
        while (it.hasNext()) {
            items.add(new PortStatusItem((PortStatus) it.next()));
        }
        // The footer uses the plural form that matches the number of statuses.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(getContext(), R.plurals.monitored_ports_loaded, portStatuses.size()), items);
        return items;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.ports_title, PcMonitorApp.getSelectedComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getPortStatuses(PcMonitorApp.getSelectedComputer().Identifier);
    }
}

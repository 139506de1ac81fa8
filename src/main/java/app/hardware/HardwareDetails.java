/*
 * Turns the hardware devices fetched for the current computer into list rows: a header for each
 * run of same-named devices, followed by one row per reported value. loadInBackground fetches the
 * devices by the computer's identifier, and buildItems lays them out. Tapping a value row opens
 * HardwareHistory2 with that value stored under the "value" argument key, which HardwareHistory2
 * reads back.
 */
package app.hardware;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.hw.HardwareDevice;
import com.prilatix.data.types.hw.HardwareDeviceType;
import com.prilatix.data.types.hw.HardwareValue;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.HardwareValueItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;

import app.remote.ComputerMonitorClient;

import app.loaders.ListController;

import app.util3.ResourceUtils;

public final class HardwareDetails extends ListController {
    /**
     * A null argument means the load has not finished, and an empty list means nothing was found;
     * each case yields a single footer row.
     */
    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        ArrayList<HardwareDevice> arrayList = (ArrayList<HardwareDevice>) serializable;
        ArrayList fillArray = new ArrayList();
        if (arrayList == null) {
            fillArray.add(new FooterItem(getString2(R.string.loading_hw_details)));
            return fillArray;
        } else if (arrayList.size() == 0) {
            fillArray.add(new FooterItem(getString2(R.string.NoHWDetailsFound)));
            return fillArray;
        } else {
            String str = null;
            for (HardwareDevice next : arrayList) {
                String str2 = next.Name;
                if (str2 == null) {
                    str2 = "Unknown";
                }
                // A new header starts only when the name differs from the previous device's.
                // Devices named "CPU", "CPU", "GPU" give two headers, and consecutive devices with
                // a null name share one "Unknown" header.
                if (!str2.equals(str)) {
                    // Devices of UNKNOWN type show the bare name; all others get their type's
                    // label and " - " in front of it.
                    fillArray.add(new ListHeaderItem((next.Type == HardwareDeviceType.UNKNOWN ? "" : ResourceUtils.getString(getContext(), next.Type.typeResId) + " - ") + str2));
                    str = str2;
                }
                for (HardwareValue hardwareValueItem : next.Values) {
                    fillArray.add(new HardwareValueItem(hardwareValueItem));
                }
            }
            return fillArray;
        }
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof HardwareValueItem) {
            Bundle arguments2 = new Bundle();
            // The key must match the one HardwareHistory2.setupContext reads, or that screen gets
            // no value to chart.
            arguments2.putSerializable("value", ((HardwareValueItem) listItem).getItem());
            openScreen(arguments2, HardwareHistory2.class);
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.hw_details_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getHardwareInfo(PcMonitorApp.getComputer().Identifier);
    }
}

/*
 * Shows one network interface as a row, with its name as the title, a wired-network icon, and a
 * multi-line summary of type, status, addresses and transfer rates. Any missing field is replaced
 * by the not-available string.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.network.NetworkInterface;

import app.util3.ResourceUtils;

public final class NetworkInterfaceItem extends BaseListItem<NetworkInterface> {

    public NetworkInterfaceItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        // A null name falls back to the no-name string, not the not-available string used in the
        // summary.
        return data.Name != null ? data.Name : resources.getString(R.string.NoName);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.network_wired;
    }

    @Override
    public final String getSummary(Resources resources) {
        // Builds four lines: type and status joined by the comma separator, then IP addresses,
        // then download rate, then upload rate. There is no newline after the last line.
        StringBuilder result = new StringBuilder();

        String notAvailable = ResourceUtils.getStringResource(resources, R.string.na);
        result.append(resources.getString(R.string.type_cln, data.Type != null ? data.Type : notAvailable))
                .append(ResourceUtils.getCommaSeparatorFromResources(resources));
        result.append(resources.getString(R.string.status_cln, data.Status != null ? data.Status : notAvailable)).append("\n");
        result.append(resources.getString(R.string.ip_addresses_cln, data.IPAddresses != null ? data.IPAddresses : notAvailable)).append("\n");
        result.append(resources.getString(R.string.receiving_with, data.DownloadPerSecond != null ? data.DownloadPerSecond : notAvailable)).append("\n");
        // The upload line goes through ResourceUtils, while the other lines use
        // resources.getString directly.
        result.append(ResourceUtils.getFormattedStringResource(resources, R.string.sending_with, data.UploadPerSecond != null ? data.UploadPerSecond : notAvailable));

        return result.toString();
    }

}

/*
 * Shows the StorageCraft license details of the current computer as a list. loadInBackground
 * fetches the license through the client by the computer's Identifier, and the resulting object
 * goes to the subtitle, footer and item builders, where null is shown as loading. buildItems turns
 * it into a loading footer, an error footer, or a header followed by label and value rows, with
 * yes or no for flags.
 */
package license;

import android.content.Context;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftLicense;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

/**
 * Shows the StorageCraft license information of the current computer.
 */
public final class LicenseFragment extends DetailsListController {

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Reads the current computer from app-wide state on every load, so the license follows
        // whichever computer is current when the load runs.
        return client.getStorageCraftLicense(PcMonitorApp.getCurrentComputer().Identifier);
    }

    @Override
    public final int getIconResource(Serializable item) {
        StorageCraftLicense data = (StorageCraftLicense) item;
        // The icon is the same whatever the license data says.
        return R.drawable.storagecraft_serverlicense96;
    }

    @Override
    public final String getSubtitle(Serializable item) {
        StorageCraftLicense data = (StorageCraftLicense) item;
        // Null shows loading; a license counts as licensed only when it is active and not expired,
        // so an active but expired one gives AgentNotLicensed.
        final int license = data == null ? R.string.loading : (!data.isLicenseActive() || data.isExpired() ? R.string.AgentNotLicensed : R.string.AgentLicensed);
        return ResourceUtils.getString(getContext(), license);
    }

    @Override
    public final String getTitle2() {
        // The title embeds the current computer's Name.
        return ResourceUtils.getFormattedString(getContext(), R.string.license_information_title, PcMonitorApp.getCurrentComputer().Name);
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final String buildFooterText(Serializable item) {
        StorageCraftLicense data = (StorageCraftLicense) item;
        // The footer text is fixed and does not depend on the data.
        return this.getString2(R.string.StorageCraftLicense);
    }

    @Override
    protected final ArrayList buildItems(Serializable item) {
        StorageCraftLicense data = (StorageCraftLicense) item;
        Context context = this.getContext();
        ArrayList details = new ArrayList();
        // Null data gives only a loading footer and no rows.
        if (data == null) {
            details.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_license)));
            return details;
        }
        // An error replaces all rows with the returned error message in a footer.
        if (data.isError()) {
            details.add(new FooterItem(data.getErrorMessage()));
            return details;
        }

        details.add(new ListHeaderItem(this.getString2(R.string.details)));
        // Each row is a WrapperItem built from a value and then its label; text values pass
        // through FormatUtils.valueOrNotAvailable.
        details.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(data.getCustomerName()), this.getString2(R.string.CustomerName), false));
        details.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(data.getOrganization()), ResourceUtils.getString(context, R.string.organization), false));
        // The computer role row appears only when the role is non-empty, while every other row is
        // always added.
        if (!StringUtils.isNullOrEmpty(data.getComputerRole())) {
            details.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(data.getComputerRole()), ResourceUtils.getString(context, R.string.ComputerRole), false));
        }
        details.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(data.getHardwareId()), ResourceUtils.getString(context, R.string.HardwareID), false));
        // Boolean fields are shown as the yes or no strings.
        details.add(new WrapperItem(-1, -1, data.isLicenseActive() ? this.getString2(R.string.yes) : this.getString2(R.string.no), ResourceUtils.getString(context, R.string.Active), false));
        // Days left is formatted with FormatUtils.formatInteger.
        details.add(new WrapperItem(-1, -1, FormatUtils.formatInteger(data.getDaysLeft()), ResourceUtils.getString(context, R.string.DaysLeft), false));
        details.add(new WrapperItem(-1, -1, data.isExpired() ? this.getString2(R.string.yes) : this.getString2(R.string.no), ResourceUtils.getString(context, R.string.Expired), false));
        details.add(new WrapperItem(-1, -1, data.isMSP() ? this.getString2(R.string.yes) : this.getString2(R.string.no), ResourceUtils.getString(context, R.string.MSP), false));
        details.add(new WrapperItem(-1, -1, data.isSiteLicense() ? this.getString2(R.string.yes) : this.getString2(R.string.no), ResourceUtils.getString(context, R.string.SiteLicense), false));
        details.add(new WrapperItem(-1, -1, data.isRemoteActivation() ? this.getString2(R.string.yes) : this.getString2(R.string.no), ResourceUtils.getString(context, R.string.RemoteActivation), false));
        return details;
    }
}

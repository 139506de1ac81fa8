/*
 * Fetches licence information for the selected computer through the remote client and turns it
 * into list rows, with getRefreshInterval reporting 15. buildItems builds one of three shapes from
 * the loaded result: a loading footer while nothing has arrived, a single error footer, or an
 * overview section followed by one section per licence entry. Expiry rows, both in the overview
 * and in each licence section, carry a warning icon when the date falls inside a fixed window from
 * now.
 */
package client.ui;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.era.ERALicenseDetails;
import com.prilatix.data.types.era.ERALicenseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.text.StringUtils;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class EraLicenseFragment extends ListController
{
    @Override
    public final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getERALicenseInfo(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.license_info_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        // A null result is shown as the loading message, not as an error. An error result shows
        // only its own message and no other rows.
        ERALicenseInfo result = (ERALicenseInfo) data;
        ArrayList items = new ArrayList();
        if(result == null) {
            items.add(new FooterItem(this.getString2(R.string.loading_license_info)));
        } else if(result.isError()) {
            items.add(new FooterItem(result.getErrorMessage()));
        } else {
            items.add(new ListHeaderItem(this.getString2(R.string.overview)));
            items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(result.getCustomerName()), this.getString2(R.string.CustomerName), false));
            items.add(new WrapperItem(-1, -1, Integer.valueOf(result.getTotalUserCount()).toString(), this.getString2(R.string.TotalClientCount), false));
            // Evaluation and expiry each take their warning icon and their yes/no text from the
            // same flag. When the flag is false, -1 is passed in place of the drawable.
            boolean evaluation = result.isEvaluation();
            int evaluationIcon;
            if(evaluation) {
                evaluationIcon = R.drawable.exclamation_circle;
            } else {
                evaluationIcon = -1;
            }

            String evaluationText;
            if(result.isEvaluation()) {
                evaluationText = this.getString2(R.string.yes);
            } else {
                evaluationText = this.getString2(R.string.no);
            }

            items.add(new WrapperItem(evaluationIcon, evaluationIcon, evaluationText, ResourceUtils.getString(this.getContext(), R.string.evaluation), false));
            boolean expired = result.isExpired();
            int expiredIcon;
            if(expired) {
                expiredIcon = R.drawable.exclamation_circle;
            } else {
                expiredIcon = -1;
            }

            String expiredText;
            if(result.isExpired()) {
                expiredText = this.getString2(R.string.yes);
            } else {
                expiredText = this.getString2(R.string.no);
            }

            items.add(new WrapperItem(expiredIcon, expiredIcon, expiredText, this.getString2(R.string.Expired), false));
            // warn when the licence expires within 15 days
            int expirationIcon;
            // The difference is in milliseconds, and 1296000000 is 15 × 86,400,000. An expiry 10
            // days ahead gives about 864,000,000, which is below the limit, so it gets the icon. A
            // date already past gives a negative difference and is flagged too.
            if(result.getExpirationDate().getTime() - (new Date()).getTime() <= 1296000000L) {
                expirationIcon = R.drawable.exclamation_circle;
            } else {
                expirationIcon = -1;
            }

            items.add(new WrapperItem(expirationIcon, expirationIcon, FormatUtils.formatLongDate(result.getExpirationDate()), this.getString2(R.string.ExpirationDate), false));
            // Per-licence sections are added only when StringUtils.isNullOrEmpty reports the
            // licence collection as non-empty. Otherwise the list ends after the overview rows.
            if(!StringUtils.isNullOrEmpty(result.getLicenses())) {
                Iterator iterator = result.getLicenses().iterator();

                while(iterator.hasNext()) {
                    ERALicenseDetails details = (ERALicenseDetails)iterator.next();
                    // Each licence gets its own header named after the product, followed by
                    // customer, client count and expiry rows. The expiry row uses the same 15-day
                    // test as the overview.
                    items.add(new ListHeaderItem(details.getProductName()));
                    items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getCustomerName()), this.getString2(R.string.CustomerName), false));
                    items.add(new WrapperItem(-1, -1, Integer.valueOf(details.getUserCount()).toString(), this.getString2(R.string.ClientCount), false));
                    int detailsExpirationIcon;
                    if(details.getExpirationDate().getTime() - (new Date()).getTime() <= 1296000000L) {
                        detailsExpirationIcon = R.drawable.exclamation_circle;
                    } else {
                        detailsExpirationIcon = -1;
                    }

                    items.add(new WrapperItem(detailsExpirationIcon, detailsExpirationIcon, FormatUtils.formatLongDate(details.getExpirationDate()), this.getString2(R.string.ExpirationDate), false));
                }

                return items;
            }
        }

        return items;
    }
}

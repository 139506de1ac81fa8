/*
 * Lists the Amazon regions known for the current computer. loadInBackground needs only the
 * computer identifier, and buildItems shows a header, then a loading row, an error row or one
 * RegionItem per region with a count footer. Tapping a region row makes onItemAdded open
 * AmazonRegionOverviewFragment with that region under "arg_region". The screen needs no arguments,
 * so it has no setupContext check, and it reports a refresh interval of 30 where the other Amazon
 * screens report 15.
 */
package amazon;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonRegion;
import com.prilatix.data.types.amazon.AmazonRegions;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import app.messages.MessageBuilder;
import rows.RegionItem;

public final class AmazonRegionsFragment extends DetailsListController {

    @Override
    protected ArrayList buildItems(final Serializable loadResponse) {
        final AmazonRegions regions = (AmazonRegions) loadResponse;

        final ArrayList items = new ArrayList();
        final Context context = getContext();

        items.add(new ListHeaderItem(
                ResourceUtils.getString(context, R.string.Regions)));

        // A null response means the regions are still loading, so a search-icon loading row is
        // shown and nothing else.
        if (regions == null) {
            items.add(new WrapperItem(R.drawable.search, R.drawable.search,
                    ResourceUtils.getString(context, R.string.loading_regions),
                    null, false));
            return items;
        }

        // An error response shows its description in a single error row, and neither region rows
        // nor a footer follow.
        if (regions.isError()) {
            items.add(new WrapperItem(R.drawable.times_circle,
                    R.drawable.times_circle,
                    ResourceUtils.getString(context, R.string.AnErrorOccured),
                    regions.getErrorDescription(), false));
            return items;
        }

        for (final AmazonRegion region : regions.getRegions()) {
            items.add(new RegionItem(region));
        }

        // Zero regions gives the fixed no-regions text; otherwise the plural resource is used with
        // the count, for example the form for 5 when five regions arrive.
        items.add(new FooterItem(regions.getRegions().size() == 0 ? ResourceUtils
                .getString(context, R.string.no_regions_found) : ResourceUtils
                .getQuantityString2(context, R.plurals.regions_found, regions
                        .getRegions().size())));

        return items;
    }

    @Override
    public int getIconResource(final Serializable loadResponse) {
        final AmazonRegions region = (AmazonRegions) loadResponse;
        return R.drawable.aws;
    }

    @Override
    public String getSubtitle(final Serializable loadResponse) {
        // Passes whether the response is still null, together with the loading text and the
        // select-region prompt, so the subtitle follows the load state.
        return MessageBuilder.chooseString(getContext(),
                ((AmazonRegions) loadResponse) == null, R.string.loading_regions, R.string.SelectRegion);
    }

    @Override
    public String buildFooterText(final Serializable loadResponse) {
        final AmazonRegions os = (AmazonRegions) loadResponse;
        // The footer is a fixed string, independent of the response.
        return ResourceUtils.getString(getContext(), R.string.Amazon);
    }

    @Override
    protected Serializable loadInBackground(
            final ComputerMonitorClient computerMonitorService) {
        return computerMonitorService.getAmazonRegions(PcMonitorApp
                .getComputer().Identifier);
    }

    @Override
    public void onItemAdded(final ListItem item) {
        // Only region rows navigate; the header, footer, loading and error rows are ignored.
        if (item instanceof RegionItem) {
            final AmazonRegion region = ((RegionItem) item).getRegion();
            final Bundle args = new Bundle();
            args.putSerializable("arg_region", region);

            openScreen(args, AmazonRegionOverviewFragment.class);
        }
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(),
                R.string.amazon_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public Integer getRefreshInterval() {
        return 30;
    }

}

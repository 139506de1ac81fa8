/*
 * Shows the current computer's asset data as a list grouped by category, and copies a chosen
 * asset's value to the clipboard. loadInBackground fetches the Assets payload, and buildItems
 * turns it into category headers, field rows and footers. Tapping a field row stores it in
 * selectedItem and opens a dialog. onConfigured then copies that item's value, shows a toast and
 * clears the field. The pending item is written into the state bundle under "selected" and read
 * back in setupContext.
 */
package app.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.asset.AssetItem;
import com.prilatix.data.types.asset.Assets;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.AssetFieldItem;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.toast.ToastUtils;
import app.util3.ResourceUtils;

public final class AssetInfoFragment extends ListController {
    /**
     * The asset waiting to be copied. shouldIntercept sets it, onConfigured consumes it, and it is
     * null when no copy is pending.
     */
    private AssetItem selectedItem = null;

    @Override
    protected final ArrayList buildItems(Serializable payload) {
        Assets info = (Assets) payload;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // A null payload means nothing has loaded yet, so the list is just a loading footer.
        if (info == null) {
            items.add(new FooterItem(getString2(R.string.loading_assets_info)));
            return items;
        }
        if (!(info.getItems() == null || info.getItems().isEmpty())) {
            // Categories are gathered in first-seen order, with duplicates and nulls skipped, so
            // items A, B, A give the headers A then B. Items with a null category get no header
            // and are not listed.
            ArrayList<String> categories = new ArrayList<String>();
            for (AssetItem item : info.getItems()) {
                if (!(item.getGategory() == null || categories.contains(item.getGategory()))) {
                    categories.add(item.getGategory());
                }
            }
            // Each category rescans the whole item list, so items keep their original relative
            // order under their header.
            for (String category : categories) {
                items.add(new ListHeaderItem(category));
                for (AssetItem item2 : info.getItems()) {
                    if (item2.getGategory() != null && item2.getGategory().equals(category)) {
                        items.add(new AssetFieldItem(item2));
                    }
                }
            }
            return items;
        }
        // Reached when the payload has a null or empty item list.
        items.add(new FooterItem(getString2(R.string.NoAssetInfoFound)));
        return items;
    }

    @Override
    public final void onConfigured(int response) {
        // The response value is not used. A copy happens only when a tap has left an item pending.
        if (this.selectedItem != null) {
            ((ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", this.selectedItem.getValue()));
            Context context = getContext();
            ToastUtils.show(context, ResourceUtils.getFormattedString(context, R.string.copied, this.selectedItem.getName()));
            // Cleared so a later call does not copy the same value again.
            this.selectedItem = null;
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getAssets(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final boolean shouldIntercept(ListItem item) {
        if (item instanceof AssetFieldItem) {
            this.selectedItem = ((AssetFieldItem) item).getItem();
            if (this.selectedItem != null) {
                showDialog(-1, this.selectedItem.getName(), getString2(R.string.Copy));
            }
        }
        // Returns false for every item, including the ones that open the copy dialog.
        return false;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.asset_info_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final void onRestoreState(Bundle state) {
        // Written only while a copy is pending, which is why setupContext checks containsKey
        // before reading it.
        if (this.selectedItem != null) {
            state.putSerializable("selected", this.selectedItem);
        }
    }

    @Override
    public final void setupContext(Bundle icicle, Bundle extras) {
        super.setupContext(icicle, extras);
        if (icicle != null) {
            if (icicle.containsKey("selected")) {
                this.selectedItem = (AssetItem) icicle.getSerializable("selected");
            }
        }
    }
}

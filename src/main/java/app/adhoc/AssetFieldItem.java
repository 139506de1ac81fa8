/*
 * Shows one asset field as a row, with the trimmed value as title and the trimmed name as summary,
 * and the not-available string in place of either when it is null.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.asset.AssetItem;

import app.util3.ResourceUtils;

public final class AssetFieldItem extends BaseListItem<AssetItem> {

    public AssetFieldItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        // A value of only spaces trims to empty, so bindView hides the title instead of showing
        // blank space.
        return data.getValue() != null ? data.getValue().trim() : ResourceUtils.getStringResource(resources, R.string.na);
    }

    @Override
    public final String getSummary(Resources resources) {
        return data.getName() != null ? data.getName().trim() : ResourceUtils.getStringResource(resources, R.string.na);
    }

}

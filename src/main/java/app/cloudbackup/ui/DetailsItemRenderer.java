/*
 * Exposes a CloudBackupDetailsListItem's name, icon resource and description as a list entry. Its
 * enabled flag starts false and is set by markSelected.
 */
package app.cloudbackup.ui;

import android.content.res.Resources;

import com.prilatix.data.types.cloudbackup.CloudBackupDetailsListItem;

import app.adhoc.BaseListItem;

public final class DetailsItemRenderer extends BaseListItem<CloudBackupDetailsListItem> {

    /**
     * Starts false, so isEnabled reports false until markSelected has run; after that call it
     * reports true.
     */
    private boolean selected4;

    public DetailsItemRenderer(CloudBackupDetailsListItem cloudBackupDetailsListItem) {
        super(cloudBackupDetailsListItem);
        selected4 = false;
    }

    @Override
    public final boolean isEnabled() {
        return selected4;
    }

    @Override
    public final String getTitle(Resources resources) {
        return this.data.name;
    }

    @Override
    public final int getIconResId() {
        return this.data.imageRes;
    }

    @Override
    public final String getSummary(Resources resources) {
        return this.data.description;
    }

    public final void markSelected(boolean selected) {
        selected4 = true;
    }
}

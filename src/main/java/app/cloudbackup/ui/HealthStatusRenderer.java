/*
 * Presents a HealthStatus with a count as an enabled list entry. Three static mappers shared by
 * all instances turn the status into a title string resource, a summary string resource and an
 * icon resource. The count is turned into text once at construction and used as the format
 * argument of the title.
 */
package app.cloudbackup.ui;

import android.content.res.Resources;

import com.prilatix.data.types.cloudbackup.HealthStatus;

import app.adhoc.BaseListItem;

public final class HealthStatusRenderer extends BaseListItem<HealthStatus> {

    /**
     * Two text mappers built with true and false; getTitle uses the first and getSummary uses the
     * second.
     */
    static private final HealthStatusTextMapper titleResolver = new HealthStatusTextMapper(true);
    static private final HealthStatusTextMapper subtitleResolver = new HealthStatusTextMapper(false);
    static private final HealthStatusIconMapper iconResolver  = new HealthStatusIconMapper();

    private String countText;

    public HealthStatusRenderer(HealthStatus healthStatus, int count) {
        super(healthStatus);
        this.countText = String.valueOf(count);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        // The count text fills the title resource's format placeholder. For example, a count of 3
        // is passed as "3".
        return resources.getString(titleResolver.apply(data),countText);
    }

    @Override
    public final int getIconResId() {
        return iconResolver.apply(data);
    }

    @Override
    public final String getSummary(Resources resources) {
        return resources.getString(subtitleResolver.apply(data));
    }
}

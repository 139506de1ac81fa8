/*
 * A list row for an Amazon alarm. The title is the alarm's identifier and the summary its state
 * reason. Instead of returning a resource id, it builds its icon through IconLoader, from the bell
 * drawable tinted by a colour chosen from the alarm's status.
 */
package rows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonAlarm;
import com.prilatix.data.types.amazon.AmazonAlarmStatus;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;

/**
 * Row for one Amazon alarm: its identifier and state reason, the bell coloured by status.
 */
public final class AlarmItem extends BaseListItem<AmazonAlarm> {

    public AlarmItem(final AmazonAlarm alarm) {
        super(alarm);
    }

    public final AmazonAlarm getAlarm() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getIdentifier();
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.getStateReason();
    }

    /**
     * ALARM is negative, OK positive and any other status neutral.
     */
    @Override
    public final Drawable getIcon(final Context context) {
        final AmazonAlarmStatus status = data.getStatus();
        // The == checks also handle a null status, which counts as neutral, like any status other
        // than ALARM or OK.
        final int color = status == AmazonAlarmStatus.ALARM ? R.color.negative
                : status == AmazonAlarmStatus.OK ? R.color.positive : R.color.neutral;
        // The drawable stays the same bell for every status; only the tint colour changes.
        return IconLoader.loadIcon(context, R.drawable.bell, color);
    }
}

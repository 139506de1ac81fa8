/*
 * Adapts one synchronization history item to a list row. getTitle formats the start time,
 * getSummary maps the result to a string resource, and getIcon maps it to a drawable and a color.
 * Both mappings compare the result against constants one by one, so a null or unmatched result
 * falls through to the defaults: the unknown text and the neutral circle.
 */
package wsusitems;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItem;
import com.prilatix.data.types.wsus.WSUSSynchronizationResult;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

/**
 * Row for one WSUS synchronization run: its start time and result, the icon by result.
 */
public final class SyncHistoryItemWrapper extends BaseListItem<WSUSSynchronizationHistoryItem> {

    public SyncHistoryItemWrapper(final WSUSSynchronizationHistoryItem item) {
        super(item);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return FormatUtils.formatDateTime(data.getStartTime(), false);
    }

    @Override
    public final String getSummary(final Resources res) {
        final WSUSSynchronizationResult result = data.getResult();
        // Starts as unknown, so a null result or a constant not tested below still gets a text.
        int text = R.string.unknown;
        if (result == WSUSSynchronizationResult.Canceled)
            text = R.string.cancelled;
        else if (result == WSUSSynchronizationResult.Failed)
            text = R.string.failed;
        else if (result == WSUSSynchronizationResult.Succeeded)
            text = R.string.Succeeded;
        else if (result == WSUSSynchronizationResult.NeverRun)
            text = R.string.pending;
        // Each branch only picks a resource id, and the string is looked up once here with the
        // caller's Resources.
        return res.getString(text);
    }

    /**
     * Canceled and Failed share the negative icon; other results keep the neutral circle.
     */
    @Override
    public final Drawable getIcon(final Context context) {
        final WSUSSynchronizationResult result = data.getResult();
        if (result == WSUSSynchronizationResult.Succeeded)
            return IconLoader.loadIcon(context, R.drawable.check_circle, R.color.positive);
        if (result == WSUSSynchronizationResult.Canceled || result == WSUSSynchronizationResult.Failed)
            return IconLoader.loadIcon(context, R.drawable.times_circle, R.color.negative);
        return IconLoader.loadIcon(context, R.drawable.circle, R.color.neutral);
    }
}

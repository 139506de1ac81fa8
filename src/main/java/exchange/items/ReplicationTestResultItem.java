/*
 * Shows an ExchangeReplicationTestResult as a tappable row with the test name as title and its
 * description as summary. Only the icon depends on the test state, and getResult hands the wrapped
 * result to callers.
 */
package exchange.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResult;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResultState;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;

/**
 * Row for one replication health test: its name and description, a check for a passed test and a
 * cross for any other state.
 */
public final class ReplicationTestResultItem extends BaseListItem<ExchangeReplicationTestResult> {

    public ReplicationTestResultItem(final ExchangeReplicationTestResult result) {
        super(result);
    }

    public final ExchangeReplicationTestResult getResult() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.getDescription();
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // Only the Passed state counts as passed; every other state, including a null one (the
        // comparison is by identity), gives the times_circle drawable in the negative colour.
        final boolean passed = data.getState() == ExchangeReplicationTestResultState.Passed;
        return IconLoader.loadIcon(context, passed ? R.drawable.check_circle : R.drawable.times_circle, passed ? R.color.positive : R.color.negative);
    }
}

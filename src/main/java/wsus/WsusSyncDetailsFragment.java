/*
 * Shows one WSUS synchronization run, identified by the history entry passed in the arguments.
 * loadInBackground fetches that entry's details by computer and entry id. Every method that takes
 * a Serializable casts it to the details type, using the details when present and error-free and
 * falling back to the history entry, or to a loading or error footer, otherwise.
 * getRefreshInterval gives the base class 30.
 */
package wsus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import ad.ui.IconLoader;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItem;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItemDetails;
import com.prilatix.data.types.wsus.WSUSSynchronizationResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class WsusSyncDetailsFragment extends DetailsListController {

    /**
     * History entry from the arguments. It identifies the run to fetch and supplies the subtitle,
     * icon and footer whenever the details are missing or in error.
     */
    private WSUSSynchronizationHistoryItem historyItem;

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle args) {
        super.setupContext(savedInstanceState, args);

        // Without arguments there is no history entry to load, so the screen fails at setup rather
        // than later.
        if (args == null) {
            throw new RuntimeException("args are mandatory");
        }

        // Read under the key "item"; the cast assumes the caller stored a
        // WSUSSynchronizationHistoryItem there.
        this.historyItem = (WSUSSynchronizationHistoryItem) args.getSerializable("item");
    }

    @Override
    protected final ArrayList<ListItem<?>> buildItems(Serializable result) {
        // The cast accepts null, which buildDetailItems shows as a loading footer.
        return buildDetailItems((WSUSSynchronizationHistoryItemDetails) result);
    }

    protected final ArrayList<ListItem<?>> buildDetailItems(WSUSSynchronizationHistoryItemDetails result) {
        ArrayList<ListItem<?>> items = new ArrayList<>();

        // There are three cases. No result yet gives a loading footer. An error result gives a
        // footer with its message, or a generic not-available text when the message is empty.
        // Otherwise the detail and database sections are built.
        if (result == null) {
            final String loadingMessage = getString2(R.string.loading_details);
            items.add(new FooterItem(loadingMessage));
        } else if (result.isError()) {
            if (StringUtils.isEmpty(result.getErrorMessage())) {
                final String message = ResourceUtils.getString(getContext(), R.string.data_not_available);
                items.add(new FooterItem(message));
            } else {
                items.add(new FooterItem(result.getErrorMessage()));
            }
        } else {
            items.add(new ListHeaderItem(getString2(R.string.details)));

            WSUSSynchronizationResult res = result.getResult();

            String resultText = "";

            // A null result and any constant not listed below both show the unknown text; NeverRun
            // is shown with the pending string.
            if (res == null) {
                resultText = getString2(R.string.unknown);
            } else {
                switch (res) {
                    case Canceled:
                        resultText = getString2(R.string.cancelled);
                        break;
                    case Failed:
                        resultText = getString2(R.string.failed);
                        break;
                    case Succeeded:
                        resultText = getString2(R.string.Succeeded);
                        break;
                    case NeverRun:
                        resultText = getString2(R.string.pending);
                        break;
                    default:
                        resultText = getString2(R.string.unknown);
                        break;
                }
            }

            items.add(new WrapperItem(resultText, getString2(R.string.Result), 0));
            items.add(new WrapperItem(FormatUtils.formatDateTime(result.getStartTime(), false), getString2(R.string.StartedON), 0));
            items.add(new WrapperItem(FormatUtils.formatDateTime(result.getFinishedTime(), false), getString2(R.string.FinishedON), 0));

            items.add(new ListHeaderItem(getString2(R.string.Database)));
            // Each counter becomes its decimal text, so a run with no new updates shows "0" rather
            // than an empty row.
            items.add(new WrapperItem(Integer.valueOf(result.getNewUpdates()).toString(), getString2(R.string.NewUpdates), 0));
            items.add(new WrapperItem(Integer.valueOf(result.getRevisedUpdates()).toString(), getString2(R.string.RevisedUpdates), 0));
            items.add(new WrapperItem(Integer.valueOf(result.getExpiredUpdates()).toString(), getString2(R.string.ExpiredUpdates), 0));
            items.add(new WrapperItem(Integer.valueOf(result.getErrors()).toString(), getString2(R.string.Errors), 0));
        }

        return items;
    }

    @Override
    public final int getIconResource(Serializable serializable) {
        // The icon comes from the loaded details when they are usable, and from the history entry
        // otherwise, e.g. while loading or after a failed fetch.
        WSUSSynchronizationHistoryItemDetails result = (WSUSSynchronizationHistoryItemDetails) serializable;

        if (result == null || result.isError()) {
            showResultIcon(this.historyItem.getResult());
        } else {
            showResultIcon(result.getResult());
        }

        // Returns -1 rather than a resource id; the icon itself is delivered through
        // showResultIcon.
        return -1;
    }

    private void showResultIcon(WSUSSynchronizationResult result) {
        // The neutral circle stays for null and for results other than the three handled below;
        // Canceled and Failed share the negative icon.
        int id = R.drawable.circle;
        int color = R.color.neutral;

        if (result != null) {
            switch (result) {
                case Succeeded:
                    id = R.drawable.check_circle;
                    color = R.color.positive;
                    break;
                case Canceled:
                case Failed:
                    id = R.drawable.times_circle;
                    color = R.color.negative;
                    break;
                default:
                    break;
            }
        }

        final Drawable icon = IconLoader.getTintedDrawable(getContext(), id, color);

        // The tinted drawable goes into a DrawableImageSetter posted on a Handler for the current
        // thread's looper, so it runs after the current message finishes rather than inline.
        new Handler().post(new DrawableImageSetter(this, icon));
    }

    @Override
    public final String getSubtitle(Serializable serializable) {
        WSUSSynchronizationHistoryItemDetails result = (WSUSSynchronizationHistoryItemDetails) serializable;
        // Manual or scheduled wording follows the same choice as the icon: the loaded details when
        // present and error-free, otherwise the history entry.
        return getString2((result != null && !result.isError() ? result.isStartedManually() : this.historyItem.isStartedManually()) ? R.string.ManualSynch : R.string.ScheduledSynch);
    }

    @Override
    public final Integer getRefreshInterval() {
        return 30;
    }

    @Override
    public final String buildFooterText(Serializable serializable) {
        WSUSSynchronizationHistoryItemDetails result = (WSUSSynchronizationHistoryItemDetails) serializable;
        // The footer shows the start time, taken from the details when usable and from the history
        // entry before they load or after an error.
        return FormatUtils.formatDateTime(result != null && !result.isError() ? result.getStartTime() : this.historyItem.getStartTime(), false);
    }

    @Override
    public final String getTitle2() {
        // The title includes the Name of the computer that PcMonitorApp currently holds.
        return ResourceUtils.getFormattedString(getContext(), R.string.sync_details_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Asks the service for this entry's details, keyed by the current computer's Identifier
        // and the history entry id.
        return client.getWsusSynchronizationHistoryItemDetails(PcMonitorApp.getComputer().Identifier, this.historyItem.getId());
    }

}

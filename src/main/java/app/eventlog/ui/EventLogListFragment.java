/*
 * Lists the event log sources of the current computer and opens a screen for the chosen one.
 * loadInBackground fetches the sources, buildItems turns them into rows plus a count footer, and
 * onItemAdded passes the selected source's identifier onward in a bundle.
 */
package app.eventlog.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.eventlog.EventLogSource;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.listitems.SourceListItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

public final class EventLogListFragment extends ListController {

  @Override
  protected final ArrayList buildItems(Serializable state) {
    Context context = getContext();
    ArrayList ret = new ArrayList();
    // Before data arrives, the list holds only a loading footer.
    if (state == null) {
      ret.add(new FooterItem(context.getString(R.string.loading_event_logs)));
      return ret;
    }
    ArrayList<EventLogSource> eventLogSources = (ArrayList<EventLogSource>) state;
    for (EventLogSource s : eventLogSources) {
      ret.add(new SourceListItem(s));
    }
    // The footer uses the quantity string for the number of sources; for example, three sources
    // select the form for 3.
    android.support.v4.media.ListHelper.addCountFooter(
        ResourceUtils.getQuantityString(context, R.plurals.event_logs_found, eventLogSources.size()),
        ret);
    return ret;
  }

  @Override
  public final void onItemAdded(ListItem item) {
    // Rows of any other type open nothing.
    if (item instanceof SourceListItem) {
      SourceListItem eventLogSourceListItem = (SourceListItem) item;
      Bundle bundle = new Bundle();
      // Same key that EventLogDetailsFragment reads its source identifier from.
      bundle.putString("eventLogSourceIdentifier",
          ((EventLogSource) eventLogSourceListItem.getItem()).Identifier);
      openScreen(bundle, EventLogFragment.class);
    }
  }

  @Override
  public final String getTitle2() {
    return ResourceUtils.getFormattedString(getContext(), R.string.event_logs_title,
        PcMonitorApp.getComputer().Name);
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    return client.getEventLogSources(PcMonitorApp.getComputer().Identifier);
  }
}

/*
 * Turns a SCOM search result for the current computer into list rows and opens a details screen
 * for a tapped object. loadResults fetches matches using the All filter. buildItems maps the
 * returned Serializable either to a single footer message or to a header plus one ObjectRow per
 * object. onItemAdded passes the chosen object under the "object" key to
 * MonitoredObjectDetailsFragment.
 */
package app.scom;

import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import ui.scom.ObjectRow;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObject;
import com.prilatix.data.types.scom.SCOMSearchFilter;
import com.prilatix.data.types.scom.SCOMSearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ObjectSearchFragment extends SearchListFragment {
   @Override
   protected final ArrayList buildItems(Serializable data) {
      SCOMSearchResult result = (SCOMSearchResult)data;
      ArrayList items = new ArrayList();
      StringBuilder builder;
      // A null result means the search is still running and yields one searching footer. An error
      // result or an empty list also yields a single footer, with no header.
      if (result != null) {
         if (result.isHasError()) {
            items.add(new FooterItem(result.getError()));
            return items;
         }

         int count = result.getResult().size();
         if (count == 0) {
            items.add(new FooterItem(this.getString2(R.string.NoItemsFound)));
            return items;
         }

         String header = this.getString2(R.string.Computers);
         // When the server returned fewer objects than it matched, the header gets an out-of note.
         // For example, 20 shown of 57 gives the Computers text followed by the out_of string,
         // formatted with 20 and 57, in parentheses.
         if (count < result.getResultFullCount()) {
            builder = new StringBuilder(header).append(" (");
            builder.append(ResourceUtils.getFormattedString(this.getContext(), R.string.out_of, count, result.getResultFullCount()));
            builder.append(")");
            header = builder.toString();
         }

         items.add(new ListHeaderItem(header));
         Iterator iterator = result.getResult().iterator();

         while(iterator.hasNext()) {
            SCOMMonitoredObject object = (SCOMMonitoredObject)iterator.next();
            items.add(new ObjectRow(object));
         }

         return items;
      } else {
         items.add(new FooterItem(this.getString2(R.string.SearchingInventorydot)));
      }

      return items;
   }

   @Override
   public final void onItemAdded(ListItem item) {
      if (item instanceof ObjectRow) {
         SCOMMonitoredObject object = (SCOMMonitoredObject)((ObjectRow)item).getItem();
         Bundle arguments = new Bundle();
         arguments.putSerializable("object", object);
         this.openScreen(arguments, MonitoredObjectDetailsFragment.class);
      }

   }

   @Override
   protected final Serializable loadResults(ComputerMonitorClient client, String query) {
      return client.searchScom(PcMonitorApp.getComputer().Identifier, query, SCOMSearchFilter.All);
   }

   @Override
   public final String getSearchError(String query) {
      // Null queries or queries shorter than 3 characters get a fixed message before the parent
      // check runs. For example, "ab" is rejected while "abc" goes on to the parent.
      return query != null && query.length() >= 3 ? super.getSearchError(query) : this.getString2(R.string.SearchQueryMustHaveAtLeast3Characters);
   }

   @Override
   public final String getTitle2() {
      return ResourceUtils.getFormattedString(this.getContext(), R.string.scom_search_title, PcMonitorApp.getComputer().Name);
   }
}

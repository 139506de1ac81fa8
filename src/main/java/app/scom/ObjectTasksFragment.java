/*
 * Shows the tasks of one SCOM monitored object, either page by page from getScomTasks or as a
 * single search result, and opens task details on tap. loadResults picks the mode from the
 * searching flag, which setSearchString sets and onSearchReset clears. buildItems renders whatever
 * the loader holds and re-enables the search controls once data arrives. The searching, loading
 * and lastReached flags are shared by these methods and saved with the state, so a recreated
 * screen resumes the same mode.
 */
package app.scom;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.SearchFragment;
import app.util3.ResourceUtils;
import ui.scom.TaskRow;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTask;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTasks;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ObjectTasksFragment extends SearchListFragment {
   /**
    * Identifier of the object whose tasks are listed. It is read from the arguments and forwarded
    * to task details.
    */
   private String objectIdentifier;
   /**
    * True while the list shows search results rather than pages.
    */
   private boolean searching = false;
   /**
    * Set when no further page exists, or before any search. It hides the paging row and switches
    * the count footer from loaded to found.
    */
   private boolean lastReached = false;
   /**
    * True between a load-more tap and the next data arrival, so the paging row reads loading
    * instead of offering another load.
    */
   private boolean loading = false;
   private boolean initialLoad = true;

   @Override
   protected final void onDataLoaded(LoaderData data, boolean reset) {
      ListLoaderData listData = (ListLoaderData)data;
      if (this.initialLoad) {
         this.initialLoad = false;
      }

      this.loading = false;
      // Always passes reset false to the parent, whatever the caller asked.
      super.onDataLoaded((ListLoaderData)listData, false);
   }

   @Override
   public final void refresh() {
      // Outside a search, the search box stays disabled during the refresh; buildItems turns it
      // back on when data arrives.
      if (!this.searching) {
         ((SearchFragment)this.view).setSearchEnabled(false);
      }

      super.refresh();
   }

   @Override
   public final void onSaveState2(Bundle state) {
      state.putBoolean("lastReached", this.lastReached);
      state.putBoolean("loading", this.loading);
      state.putBoolean("searching", this.searching);
   }

   @Override
   public final void onReload(Bundle state, boolean force) {
      super.onReload(state, force);
      // After a reload, the cancel control is shown but both controls stay disabled until
      // buildItems receives non-null data.
      SearchFragment searchView = (SearchFragment)this.view;
      searchView.showCancel();
      searchView.setCancelEnabled(false);
      searchView.setSearchEnabled(false);
   }

   @Override
   public final void scheduleRefresh() {
      // In paging mode the parent's scheduling is bypassed: controls are disabled and only
      // computeRefreshDelay runs. During a search the parent schedules as usual.
      if (!this.searching) {
         SearchFragment searchView = (SearchFragment)this.view;
         searchView.setSearchEnabled(false);
         searchView.setCancelEnabled(false);
         this.computeRefreshDelay();
      } else {
         super.scheduleRefresh();
      }
   }

   @Override
   protected final ArrayList buildItems(Serializable data) {
      SCOMMonitoredObjectTasks tasks = (SCOMMonitoredObjectTasks)data;
      Context context = this.getContext();
      ArrayList items = new ArrayList();
      if (tasks != null) {
         int count;
         if (tasks.isHasError()) {
            items.add(new FooterItem(tasks.getError()));
         } else {
            count = tasks.getItems().size();
            if (count == 0) {
               items.add(new FooterItem(context.getString(R.string.NoTaskFound)));
            } else {
               Iterator iterator = tasks.getItems().iterator();

               while(iterator.hasNext()) {
                  SCOMMonitoredObjectTask task = (SCOMMonitoredObjectTask)iterator.next();
                  items.add(new TaskRow(task));
               }

               // Offers loading the next page until the last one has been reached
               if (!this.lastReached) {
                  if (this.loading) {
                     items.add(new WrapperItem(0, 0, context.getString(R.string.loading), (String)null, false));
                  } else {
                     items.add(new WrapperItem(0, 0, context.getString(R.string.load_more_tasks), (String)null, true));
                  }
               }

               String summary;
               if (this.lastReached) {
                  summary = ResourceUtils.getQuantityString2(context, R.plurals.tasks_found, count);
               } else {
                  summary = ResourceUtils.getQuantityString2(context, R.plurals.tasks_loaded, count);
               }

               android.support.v4.media.ListHelper.addCountFooter(summary, items);
            }
         }

         // Any non-null data, including an error or an empty list, re-enables search and cancel
         // and ends the loading state.
         SearchFragment searchView = (SearchFragment)this.view;
         searchView.setSearchEnabled(true);
         searchView.setCancelEnabled(true);
         this.loading = false;
      } else {
         String message;
         if (this.searching) {
            message = context.getString(R.string.searching_tasks);
         } else {
            message = context.getString(R.string.loading_tasks);
         }

         items.add(new FooterItem(message));
      }

      return items;
   }

   @Override
   public final void onItemAdded(ListItem item) {
      if (item instanceof TaskRow) {
         SCOMMonitoredObjectTask task = ((TaskRow)item).getItem();
         Bundle arguments = new Bundle();
         arguments.putSerializable("task", task);
         arguments.putString("objectIdentifier", this.objectIdentifier);
         this.openScreen(arguments, TaskDetailsFragment.class);
      } else if (item instanceof WrapperItem) {
         // A tap on the paging row marks loading before the loader starts, so a rebuild in the
         // meantime shows the loading row rather than another load-more row.
         this.loading = true;
         this.loader.startLoading();
         SearchFragment searchView = (SearchFragment)this.view;
         searchView.setSearchEnabled(false);
         searchView.setCancelEnabled(false);
         this.scheduleRefresh();
      }

   }

   @Override
   public final LoaderData createDefaultData() {
      this.initialLoad = true;
      return (ListLoaderData)super.createDefaultData();
   }

   @Override
   protected final Serializable loadResults(ComputerMonitorClient client, String query) {
      // A search returns its matches in one response, so lastReached is set before the call and no
      // paging row follows.
      if (this.searching) {
         this.lastReached = true;
         return client.searchScomMonitoredObjectTasks(PcMonitorApp.getComputer().Identifier, this.objectIdentifier, query);
      } else {
         // The pagination key and items come from the data the loader already holds. If nothing is
         // held, the key is null and the list starts empty.
         SCOMMonitoredObjectTasks current = (SCOMMonitoredObjectTasks)this.loader.getData();
         String nextPaginationKey;
         ArrayList<SCOMMonitoredObjectTask> items;
         if (current != null) {
            nextPaginationKey = current.getNextPaginationKey();
            items = current.getItems();
         } else {
            nextPaginationKey = null;
            items = null;
         }

         if (items == null) {
            items = new ArrayList<>();
         }

         // Appends the next page to the tasks already loaded
         SCOMMonitoredObjectTasks page = client.getScomTasks(PcMonitorApp.getComputer().Identifier, this.objectIdentifier, nextPaginationKey);
         if (page != null) {
            items.addAll(page.getItems());
            page.setItems(items);
            // Compares the merged count to the server total. For example, 20 held plus a page of
            // 20 gives 40: a total of 55 leaves more to load, while a total of 40 ends paging. A
            // null page leaves the flag unchanged.
            this.lastReached = page.getItems().size() >= page.getTotalItemCount();
         }

         return page;
      }
   }

   @Override
   public final String getSearchError(String query) {
      return query != null && query.length() >= 3 ? super.getSearchError(query) : this.getString2(R.string.SearchQueryMustHaveAtLeast3Characters);
   }

   @Override
   public final String getTitle2() {
      return ResourceUtils.getFormattedString(this.getContext(), R.string.tasks_title, PcMonitorApp.getComputer().Name);
   }

   @Override
   protected final void onInitialize(Bundle state, Bundle arguments) {
      // Missing arguments throw at once. Saved state, when present, restores the three flags so
      // the fragment keeps its mode and paging status.
      if (arguments == null) {
         throw new RuntimeException("arguments are mandatory");
      } else {
         this.objectIdentifier = arguments.getString("objectIdentifier");
         if (state != null) {
            this.lastReached = state.getBoolean("lastReached", false);
            this.loading = state.getBoolean("loading", false);
            this.searching = state.getBoolean("searching", false);
         }

         ((SearchFragment)this.view).setSearchEnabled(false);
      }
   }

   @Override
   public final void onSearchReset() {
      // Acts only during a search. It drops the query, stops a search load still under way, drops
      // cached data and notification data, then reloads the first page with reset true.
      if (this.searching) {
         this.searchString = null;
         this.loader.clear();
         PcMonitorApp.removeNotificationData(this.getLoaderId());
         this.searching = false;
         ((SearchFragment)this.view).clearSearchBox();
         this.initialLoad = true;
         ListLoaderData listData = (ListLoaderData)super.createDefaultData();
         if (this.initialLoad) {
            this.initialLoad = false;
         }

         this.loading = false;
         super.onDataLoaded((ListLoaderData)listData, true);
         // Since searching is now false, this takes the paging branch of scheduleRefresh.
         this.scheduleRefresh();
      }
   }

   @Override
   public final void setSearchString(String query) {
      // Set before the parent handles the query, so any load from here on takes the search branch
      // of loadResults.
      this.searching = true;
      super.setSearchString(query);
   }
}

/*
 * Adds a row of tabs to the search list. Each tab change is reported to an optional listener and
 * starts a new search when the controller allows searching. The tab widget is disabled while a
 * search runs, through the start and finish hooks and through checks after binding and after
 * setTabs. buildView must run before setTabs or createTabContent, since both use the stored host,
 * and setTabs also needs the TabHost found in bindSearch.
 */
package app.ui.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilatix.R;

import app.lock.ControllerFragment;
import app.loaders.SearchListFragment;
import app.util3.DeviceUtils;
import wsus.WsusUpdateListFragment;

public final class TabbedSearchFragment extends SearchFragment implements TabHost.TabContentFactory, TabHost.OnTabChangeListener
{
   private Integer hintRes2 = null;
   private TabHost tabHost;
   ControllerFragment host;
   private WsusUpdateListFragment tabSelectionListener;

   @Override
   protected View buildView(ControllerFragment ac, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Kept for createTabContent and setTabs, which need the host's activity.
      host = ac;
      return super.buildView(ac, inflater, container, savedInstanceState);
   }

   @Override
   protected final void bindSearch(View view, ControllerFragment ac, SearchListFragment<?> controller)
   {
      super.bindSearch(view, ac, controller);

      // Looked up again because the parent's box field is private. hintRes2 is applied after the
      // parent's hint, so it wins when both are set.
      TextView searchBox = (EditText) view.findViewById(R.id.searchBox);
      if (hintRes2 != null)
      {
         searchBox.setHint(hintRes2.intValue());
      }

      tabHost = (TabHost)view.findViewById(android.R.id.tabhost);
      // TabHost.setup must run before any tab is added.
      tabHost.setup();

      if (DeviceUtils.isTablet(view.getContext()))
      {
         View container = view.findViewById(R.id.tabs_container);
         container.setBackgroundResource(R.drawable.tab_unselected_holo);
      }

      // Covers a search restored as running, for which onSearchStarted did not run in this view.
      if (isSearchRunning())
      {
         tabHost.getTabWidget().setEnabled(false);
      }
   }

   @Override
   public View createTabContent(String tag)
   {
      // Each tab's content is an empty placeholder view; the tabs only drive the search.
      return new View(host.getActivity());
   }

   @Override
   public void onTabChanged(String tag)
   {
      if (tabSelectionListener != null)
      {
         tabSelectionListener.onTabChanged(tag);
      }
      // startSearch returns early if a search is already running, so a tab change then only
      // notifies the listener.
      if (((SearchListFragment<?>) d).isSearchEnabled())
      {
         startSearch(((SearchListFragment<?>) d));
      }
   }

   @Override
   protected final View inflateLayout(LayoutInflater inflater)
   {
      return inflater.inflate(R.layout.list_search_with_tabs, null);
   }

   @Override
   protected final void onSearchStarted()
   {
      tabHost.getTabWidget().setEnabled(false);
   }

   @Override
   protected final void onSearchFinished()
   {
      tabHost.getTabWidget().setEnabled(true);
   }

   public final void setSearchHintUpdates(int hstring)
   {
      hintRes2 = R.string.hint_search_updates;
   }

   /**
    * Must be called after bindSearch, since tabHost is null before it. Tab tags are the given
    * strings, and the indicators show them upper-cased. For example, tabs {"all","new"} with
    * currentTab 1 shows ALL and NEW, with NEW selected.
    */
   public final void setTabs(String[] tabs, WsusUpdateListFragment tabSelectionListener, int currentTab)
   {
      for (int i = 0; i < tabs.length; i++)
      {
         TabHost.TabSpec tab = tabHost.newTabSpec(tabs[i])
            .setContent(this);

         View indicator = ((LayoutInflater) host.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.tab_indicator_holo, null);
         ((TextView) indicator.findViewById(android.R.id.title)).setText(tabs[i].toUpperCase());
         tab.setIndicator(indicator);

         tabHost.addTab(tab);
      }
      tabHost.setCurrentTab(currentTab);
      if (isSearchRunning())
      {
         tabHost.getTabWidget().setEnabled(false);
      }
      this.tabSelectionListener = tabSelectionListener;
      // Attached after setCurrentTab, so selecting the initial tab starts no search.
      tabHost.setOnTabChangedListener(this);
   }
}

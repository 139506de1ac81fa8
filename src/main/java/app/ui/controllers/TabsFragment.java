/*
 * Adds a TabHost to the parent binding: buildView keeps the host and inflates the tabbed layout,
 * bindData pads the tab host for horizontal insets and calls setup, and addTabs then creates one
 * indicator per label. Every tab's content is a fresh empty View, so switching tabs only reaches
 * the listener passed to addTabs.
 */
package app.ui.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilatix.R;

import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.ListController;
import app.util3.Alignment;
import app.util3.DeviceUtils;
import app.util3.ViewInsetsHelper;

public class TabsFragment extends ListFragment2 implements TabHost.TabContentFactory
{
    private TabHost tabHost;
    /**
     * Kept by buildView because createTabContent and addTabs need an activity but get no host
     * argument.
     */
    ControllerFragment h;

    @Override
    protected View buildView(ControllerFragment h, LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        this.h = h;
        return inflater.inflate(R.layout.list_with_tabs, null);
    }

    @Override
    public final View createTabContent(String tag)
    {
        return new View(h.getActivity());
    }

    @Override
    protected void bindData(View view, ControllerFragment h, ListController<?> data)
    {
        super.bindData(view, h, data);
        tabHost = view.findViewById(android.R.id.tabhost);
        ViewInsetsHelper insetsHelper = LayoutFactory.createInsetsHelper(tabHost);
        insetsHelper.addPaddingSides(Alignment.HORIZONTAL);
        insetsHelper.captureInitialInsets();

        // setup must run before any tab is added, so addTabs, selectTab and setTabsEnabled depend
        // on bindData having run.
        tabHost.setup();

        if (DeviceUtils.isTablet(view.getContext()))
        {
            View tabsContainer = view.findViewById(R.id.tabs_container);
            tabsContainer.setBackgroundResource(R.drawable.tab_unselected_holo);
        }
    }

    public final void selectTab(int position)
    {
        tabHost.setCurrentTab(position);
    }

    public final void addTabs(String[] tabs, TabHost.OnTabChangeListener listener)
    {
        for (String tab : tabs)
        {
            TabHost.TabSpec spec = tabHost.newTabSpec(tab)
                    .setContent(this);

            LayoutInflater li = (LayoutInflater) h.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each tab inflates its own indicator, since one view cannot sit under several tabs.
            View sView = li.inflate(R.layout.tab_indicator_holo, null);
            TextView sTitle = sView.findViewById(android.R.id.title);

            sTitle.setText(tab.toUpperCase());
            spec.setIndicator(sView);

            tabHost.addTab(spec);
        }
        // Set after the tabs are added, so the automatic selection of the first tab inside addTab
        // does not reach the listener.
        tabHost.setOnTabChangedListener(listener);
    }

    public final void setTabsEnabled(boolean enabled)
    {
        tabHost.getTabWidget().setEnabled(enabled);
    }
}

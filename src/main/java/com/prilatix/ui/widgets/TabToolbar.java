/*
 * Vertical container that inflates a search toolbar above a tab strip and exposes the TabLayout to
 * callers. One tab-selected listener is remembered so that reset and selectTabWithoutListener can
 * detach it. selectTabWithoutListener re-adds it afterward, while reset leaves it off until
 * setOnTabSelectedListener is called again. Tab lookups and creation pass straight through to the
 * TabLayout.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.prilatix.R;

public class TabToolbar extends LinearLayout {
    private SearchToolbar toolbar;
    private View tabLayoutContainer;
    private TabLayout tabLayout;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public TabToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        this.setOrientation(VERTICAL);

        this.toolbar = this.findViewById(R.id.toolbar);
        this.tabLayoutContainer = this.findViewById(R.id.tabLayoutContainer);
        this.tabLayout = this.findViewById(R.id.tabLayout);
    }

    public final void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        // Each call adds another listener to the TabLayout, but only the most recent one is kept
        // for later removal.
        this.tabSelectedListener = listener;
        this.tabLayout.addOnTabSelectedListener(listener);
    }

    public final void addTab(TabLayout.Tab tab) {
        this.tabLayout.addTab(tab);
    }

    public final TabLayout.Tab getSelectedTab() {
        // When no tab is selected the position is -1, and getTabAt then returns null.
        return this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition());
    }

    public final int getSelectedPosition() {
        return this.tabLayout.getSelectedTabPosition();
    }

    public final TabLayout.Tab getTabAt(int position) {
        return this.tabLayout.getTabAt(position);
    }

    public final TabLayout getTabLayout() {
        return this.tabLayout;
    }

    public final SearchToolbar getToolbar() {
        return this.toolbar;
    }

    public final TabLayout.Tab newTab() {
        return this.tabLayout.newTab();
    }

    public final void reset() {
        this.tabLayout.removeAllTabs();
        this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        this.setTabsVisible(false);
    }

    public final void selectTab(int position) {
        // The position must name an existing tab, because the returned tab is dereferenced
        // directly.
        this.tabLayout.getTabAt(position).select();
    }

    public final void selectTabWithoutListener(int position) {
        // Removing the listener and re-adding it around select keeps it from hearing this
        // programmatic change.
        this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        this.tabLayout.getTabAt(position).select();
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
    }

    public final void setTabsVisible(boolean visible) {
        // The strip and its container are toggled together, so no empty band remains when hidden;
        // GONE also removes both from layout.
        this.tabLayout.setVisibility(visible ? VISIBLE : GONE);
        this.tabLayoutContainer.setVisibility(visible ? VISIBLE : GONE);
    }
}

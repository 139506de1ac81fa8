/*
 * Extends the tab list with a search box. bindData lets TabsFragment bind the tabs and list, then
 * finds the box, gives it horizontal inset margins and applies any stored hint. Callers attach
 * their own TextWatcher to react to typing.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prilatix.R;

import app.lock.ControllerFragment;
import app.layout.LayoutFactory;
import app.loaders.ListController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

/**
 * Fragment for displaying a list with tabs and a search box.
 */
public final class SearchableFragment extends TabsFragment {

    private EditText searchBox;
    /**
     * Stays null until setSearchHint is called. The hint is only applied in bindData, so a hint
     * set later is stored but not shown.
     */
    private Integer hintResId = null;

    @Override
    protected final View buildView(ControllerFragment cf, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.h = cf;
        return inflater.inflate(R.layout.list_with_tabs_and_search, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment cf, ListController<?> controller) {
        // The parent binds first, so the tabs and list exist before the search box is wired.
        super.bindData(view, cf, controller);
        this.searchBox = (EditText) view.findViewById(R.id.searchbox);
        ViewInsetsHelper searchInsets = LayoutFactory.from(this.searchBox);
        searchInsets.addMarginSides(Alignment.HORIZONTAL);
        searchInsets.captureInitialInsets();
        if (this.hintResId != null) {
            this.searchBox.setHint(this.hintResId.intValue());
        }
    }

    /**
     * Needs bindData to have run, because searchBox is null before then; unlike hideSearch and
     * showSearch, this method has no null check.
     */
    public final void addSearchWatcher(TextWatcher searchWatcher) {
        this.searchBox.addTextChangedListener(searchWatcher);
    }

    /**
     * Does nothing before bindData, while searchBox is still null; showSearch behaves the same
     * way.
     */
    public final void hideSearch() {
        if (this.searchBox != null) {
            this.searchBox.setVisibility(View.GONE);
        }
    }

    public final void setSearchHint(int searchHintResId) {
        this.hintResId = Integer.valueOf(searchHintResId);
    }

    public final void showSearch() {
        if (this.searchBox != null) {
            this.searchBox.setVisibility(View.VISIBLE);
        }
    }
}

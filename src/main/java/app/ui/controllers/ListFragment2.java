/*
 * Binds a ListController to the plain list layout. bindData calls setupList first. It then
 * registers an anonymous listener that feeds each ListLoaderData back into updateList.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilatix.R;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.lock.ControllerFragment;
import app.loaders.ListController;
import app.loaders.LoadListener;

/**
 * Fragment showing a plain list.
 */
public class ListFragment2 extends ListFragment<ListController<?>> {
    @Override
    protected View buildView(ControllerFragment cf, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list, null);
    }

    @Override
    protected void bindData(View view, ControllerFragment cf, ListController<?> controller) {
        setupList(view, cf, controller);
        // The anonymous listener reaches the fragment through ListFragment2.this, so the
        // controller keeps this fragment reachable while it holds the listener.
        controller.setLoadListener(new LoadListener<ListLoaderData>() {
            @Override
            public final void onLoaded(LoaderData data) {
                // The cast assumes only ListLoaderData arrives; any other LoaderData throws
                // ClassCastException.
                ListLoaderData loaderData = (ListLoaderData) data;
                ListFragment2.this.updateList(loaderData);
            }
        });
    }
}

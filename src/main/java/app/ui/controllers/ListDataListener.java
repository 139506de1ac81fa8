/*
 * Passes each list load result to FabListFragment.updateList. The cast to ListLoaderData throws
 * ClassCastException if the controller reports any other LoaderData.
 */
package app.ui.controllers;

import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.loaders.LoadListener;

final class ListDataListener implements LoadListener<ListLoaderData> {
        final FabListFragment owner;

        ListDataListener(FabListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onLoaded(LoaderData data) {
            ListLoaderData loaderData = (ListLoaderData) data;
            this.owner.updateList(loaderData);
        }
    }

/*
 * Forwards each load result to SendableListFragment.updateFromLoader, which refreshes the list and
 * the input state. The cast throws ClassCastException for any other LoaderData.
 */
package app.ui.controllers;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.NewDataListLoaderData;

import app.loaders.LoadListener;

final class NewDataListener implements LoadListener<NewDataListLoaderData> {
        final SendableListFragment owner;

        NewDataListener(SendableListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onLoaded(LoaderData data) {
            NewDataListLoaderData loaderData = (NewDataListLoaderData) data;
            this.owner.updateFromLoader(loaderData);
        }
    }

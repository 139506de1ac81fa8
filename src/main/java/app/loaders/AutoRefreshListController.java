/*
 * A list controller whose view is a FabListFragment and whose data holder is a ListLoaderData.
 * Items come from BaseListController. After each load it forwards the holder to BaseController
 * with force set to false. On the left pane it then posts a ReloadRunnable, which hides the panel
 * if a selection existed before the load and is gone afterwards.
 */
package app.loaders;

import app.adhoc.ListItem;
import app.ui.controllers.FabListFragment;

import com.prilatix.ui.load.ListLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class AutoRefreshListController<D extends Serializable> extends BaseListController<ListLoaderData, D, FabListFragment> {
    public abstract void buildRefreshList();

    @Override
    protected final ListLoaderData createData() {
        return new ListLoaderData();
    }

    @Override
    protected final FabListFragment createView() {
        return new FabListFragment();
    }

    @Override
    protected final ArrayList<ListItem<?>> parseItems(String json) {
        ArrayList<ListItem<?>> items = new ArrayList<>();
        android.support.v4.media.ListHelper.addCountFooter(json, items);
        return items;
    }

    @Override
    public void onItemAdded(ListItem<?> item) {

    }

    @Override
    protected final void onDataLoaded(ListLoaderData result, boolean force) {

        // The selection is read before the super call because the new items may clear it. The
        // runnable compares this value with the state after the update.
        final boolean mhasSelection = fragment.isLeftFragment() && view.hasSelection();

        // The incoming force flag is dropped. The listener is therefore only told when useCache is
        // true.
        super.onDataLoaded(result, false);

        if (fragment.isLeftFragment()) {
            fragment.postToMainThread(new ReloadRunnable(this, mhasSelection));
        }
    }
}

/*
 * A list controller whose view is a ListFragment2 and whose data holder is a ListLoaderData. Each
 * load goes through applyList, which forwards the holder to BaseController. On the left pane,
 * applyList then posts a check that hides the panel when the new items removed an existing
 * selection.
 */
package app.loaders;

import app.adhoc.ListItem;
import app.ui.controllers.ListFragment2;

import com.prilatix.ui.load.ListLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class ListController<D extends Serializable> extends BaseListController<ListLoaderData, D, ListFragment2> {

    @Override
    protected final ListLoaderData createData() {
        return new ListLoaderData();
    }

    /**
     * Overridable factory for the list view; createView delegates here from the base constructor.
     */
    protected ListFragment2 createListView() {
        return new ListFragment2();
    }

    @Override
    protected ListFragment2 createView() {
        return createListView();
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
    protected void onDataLoaded(ListLoaderData result, boolean force) {
        // The incoming force flag is replaced by false, so the listener only hears about the load
        // when useCache is true.
        applyList(result, false);
    }

    protected void applyList(ListLoaderData result, boolean force) {
        // Captured before the update because the new items may clear the selection; the posted
        // runnable compares it with the state afterwards.
        final boolean mhasSelection = fragment.isLeftFragment() && view.hasSelection();

        super.onDataLoaded(result, force);

        if (fragment.isLeftFragment()) {
            fragment.postToMainThread(new Runnable() {

                @Override
                public void run() {
                    // the selection was lost with the new data
                    if (mhasSelection && !view.hasSelection() && fragment.getBaseActivity() != null) {
                        fragment.getBaseActivity().onPanelHidden();
                    }
                }

            });
        }
    }
}

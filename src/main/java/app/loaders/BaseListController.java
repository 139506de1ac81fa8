/*
 * Base for list screens: a result is turned into ListItems by buildItems, and fillDefaults calls
 * it with null. When a load fails, fillData builds the items from the error string through
 * parseItems and stores the error alongside them. notifyItem forwards an item to onItemAdded only
 * while the fragment is resumed and the item is selectable.
 */
package app.loaders;

import app.adhoc.BaseListItem;
import app.adhoc.ListItem;
import app.ui.controllers.ListFragment;

import com.prilatix.ui.load.ListLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseListController<T extends ListLoaderData, D extends Serializable, V extends ListFragment> extends BaseController<T, D, V> {
    /**
     * Must accept null, which fillDefaults passes before anything has loaded.
     */
    protected abstract ArrayList<ListItem<?>> buildItems(D result);

    protected ArrayList<ListItem<?>> parseItems(String json) {
        ArrayList<ListItem<?>> items = new ArrayList<>();
        android.support.v4.media.ListHelper.addCountFooter(json, items);
        return items;
    }

    @Override
    protected void fillDefaults(T data) {
        ArrayList<ListItem<?>> items = buildItems(null);
        data.setItems(items);
    }

    @Override
    protected void fillData(T data, D result, String error) {
        ArrayList<ListItem<?>> items = null;
        if (error == null) {
            // A non-null error always wins, even if a result is present.
            items = buildItems(result);
        } else {
            items = parseItems(error);
        }
        data.setError(error);
        data.setItems(items);
    }

    public boolean shouldIntercept(ListItem<?> item) {
        return false;
    }

    public void onItemAdded(ListItem<?> item) {

    }

    public final void notifyItem(ListItem<?> item) {
        // Items that are not BaseListItem are always forwarded; BaseListItems only when
        // selectable.
        if (fragment.isResumed()) {
            if (item instanceof BaseListItem) {
                BaseListItem absItem = (BaseListItem) item;
                if (!absItem.isSelectable()) {
                    return;
                }
            }
            onItemAdded(item);
        }
    }
}

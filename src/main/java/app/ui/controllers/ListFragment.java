/*
 * Base for list screens: setupList creates the ItemAdapter, puts the ListView in single-choice
 * mode and routes taps, long presses and handleAction to the object passed as d, so it must run
 * before any other method here. updateList swaps in each load's items. The host's isLeftFragment
 * result turns stable ids on, and that flag decides whether taps and selectPosition also check the
 * row.
 */
package app.ui.controllers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.R;
import com.prilatix.ui.load.ListLoaderData;

import app.adapter.ItemAdapter;
import app.adhoc.ListItem;
import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseListController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public abstract class ListFragment<D extends BaseListController<?, ?, ?>> extends BaseFragment<D>
{
    protected D d;
    protected ListView listView;

    protected ItemAdapter itemAdapter;

    /**
     * Guards onItemClick against re-entry: a click delivered while onItemSelected is still running
     * is dropped.
     */
    private boolean itemClickBusy = false;

    @Override
    public final boolean handleAction()
    {
        // A missing ListView is reported to Crashlytics instead of thrown, and the action counts
        // as unhandled.
        if (listView == null)
        {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("ListView must be not null"));
        }
        else
        {
            // Only rows currently on screen are searched, so an activated row scrolled out of view
            // is not found.
            for (int i = 0; i < listView.getChildCount(); i++)
            {
                if (listView.getChildAt(i).isActivated())
                {
                    // child views are indexed from the first visible row
                    Object item = itemAdapter.getItem(listView.getFirstVisiblePosition() + i);
                    // The first activated ListItem, once handed to onItemAdded, ends the search
                    // with true; a non-ListItem row or a null d keeps the loop going.
                    if (d != null && item instanceof ListItem)
                    {
                        d.onItemAdded((ListItem) item);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void clearSelection()
    {
        listView.clearChoices();
        itemAdapter.notifyDataSetChanged();
    }

    public final ListView getListView()
    {
        return listView;
    }

    protected final void setupList(View view, ControllerFragment h, D d)
    {
        this.d = d;

        itemAdapter = new ItemAdapter(h.getActivity());
        itemAdapter.setStableIds(h.isLeftFragment());

        listView = view.findViewById(R.id.list);
        listView.setAdapter(itemAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position,
                                          long id)
            {
                if (!itemClickBusy)
                {
                    itemClickBusy = true;
                    // Without stable ids the tap still reaches onItemSelected but leaves no row
                    // checked, so hasSelection stays false.
                    if (itemAdapter.getStableIds())
                    {
                        listView.setItemChecked(position, true);
                    }
                    onItemSelected(h, d, view, position);
                    itemClickBusy = false;
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public final boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                                 int position, long id)
            {
                Object item = itemAdapter.getItem(position);
                if (item instanceof ListItem)
                {
                    // Non-ListItem rows return false, letting the default long-press handling run;
                    // otherwise d's shouldIntercept result decides.
                    return d.shouldIntercept((ListItem) item);
                }
                return false;
            }
        });

        ViewInsetsHelper insetsHelper = LayoutFactory.createInsetsHelper(listView);
        Alignment[] alignments = {Alignment.HORIZONTAL, Alignment.BOTTOM};
        insetsHelper.addPaddingSides(alignments);
        insetsHelper.captureInitialInsets();
    }

    public final boolean hasSelection()
    {
        return listView.getCheckedItemCount() > 0;
    }

    /**
     * Overridable; the default ignores the clicked view and passes only ListItem rows to
     * notifyItem.
     */
    protected void onItemSelected(ControllerFragment h, D d, View clickedView, int position)
    {
        Object item = itemAdapter.getItem(position);
        if (item instanceof ListItem)
        {
            d.notifyItem((ListItem) item);
        }
    }

    protected final void updateList(ListLoaderData data)
    {
        itemAdapter.setItems(data.getItems());
    }

    public final void selectPosition(int position)
    {
        if (listView != null)
        {
            // setSelection moves the row into view; checking follows the same stable-id rule as
            // taps.
            listView.setSelection(position);
            if (itemAdapter.getStableIds())
            {
                listView.setItemChecked(position, true);
            }
        }
    }
}

/*
 * Lets the user choose one entry of a plugin item's ListItems and sends the chosen entry's id, as
 * a string, as that item's value. The rows come from the item in the arguments, not from the
 * network. selectedListItem decides which row is marked, whether Save is enabled and what save
 * sends; it is preselected from InputValue on first creation and restored from "selected"
 * afterwards.
 */
package app.plugin;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.data.types.plugin.PluginItem;
import com.prilatix.data.types.plugin.PluginListItem;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controllers.SaveActionController;
import app.ui.controllers.ListFragment2;

import app.adhoc.ListItem;

import app.remote.ComputerMonitorClient;
import app.remote.PluginRunTask;
import app.remote.TaskExecutor;

import app.loaders.ListController;

import app.plugins.PluginListRow;

public final class PluginPicklistFragment extends ListController
{

    private PluginListItem selectedListItem;
    private PluginItem pluginItem;

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1)
    {
        if (bundle1 == null)
        {
            throw new RuntimeException("arguments are null");
        }
        pluginItem = (PluginItem)bundle1.getSerializable("item");
        if (bundle != null)
        {
            // On recreation the saved choice wins over InputValue.
            selectedListItem = (PluginListItem)bundle.getSerializable("selected");
        } else
        {
            // Preselect the entry whose id matches the current input value
            if (pluginItem.InputValue != null)
            {
                // Compares each id's decimal string with InputValue, so id 3 matches "3"; the
                // first match is kept and no match leaves the selection null.
                for (PluginListItem listItem : pluginItem.ListItems)
                {
                    if (Integer.toString(listItem.getId()).equals(pluginItem.InputValue))
                    {
                        selectedListItem = listItem;
                        return;
                    }
                }

            }
        }
    }

    @Override
    protected final void onRestoreState(Bundle bundle)
    {
        bundle.putSerializable("selected", selectedListItem);
    }

    @Override
    public final void onReload(Bundle bundle, boolean flag)
    {
        // After a reload, Save is enabled only while an entry is chosen.
        super.onReload(bundle, flag);
        ((SaveActionController)view).setSaveEnabled(selectedListItem != null);
    }

    @Override
    protected final ListFragment2 createView()
    {
        return new SaveActionController();
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        ArrayList arraylist = new ArrayList();
        for (PluginListItem listItem : pluginItem.ListItems)
        {
            // With no selection, equals is false for every entry, so no row is marked.
            boolean flag = listItem.equals(selectedListItem);
            arraylist.add(new PluginListRow(listItem, flag));
        }
        return arraylist;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // Nothing is fetched; buildItems ignores this value and builds rows from pluginItem.
        return "";
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if (listitem instanceof PluginListRow)
        {
            selectedListItem = ((PluginListRow)listitem).getItem();
            // Rebuilds the rows so the marked entry follows the new choice; loader can be null.
            if (loader != null)
            {
                loader.notifyDataChanged();
            }
            ((SaveActionController)view).setSaveEnabled(selectedListItem != null);
        }
    }

    @Override
    protected final ListFragment2 createListView()
    {
        return new SaveActionController();
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return null;
    }

    public final void save()
    {
        // With no choice, Save does nothing and the screen stays open.
        if (selectedListItem != null)
        {
            TaskExecutor.execute(new PluginRunTask(getContext(), PcMonitorApp.getComputer().Identifier, pluginItem, Integer.toString(selectedListItem.getId())), new Void[0]);
            goBack();
        }
    }

    @Override
    public final String getTitle2()
    {
        return pluginItem.Title;
    }

}

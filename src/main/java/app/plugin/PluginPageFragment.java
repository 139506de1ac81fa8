/*
 * Shows one page of plugin data for the current computer as a list of group headers and item rows,
 * and turns taps on those rows into remote actions. setupContext reads the page's PluginItem from
 * the "item" argument, loadInBackground fetches the page with that item's Id, the computer
 * Identifier and PluginClassName, and buildItems flattens the groups into list items. onItemAdded
 * stores the tapped item in selectedItem and, by its type, asks for confirmation, opens a nested
 * page or picklist screen, or shows an input dialog prefilled from InputValue. onConfigured and
 * onEvent later read selectedItem to send a command or the entered value. onRestoreState writes
 * selectedItem into the bundle under the key setupContext reads, so it survives recreation of the
 * screen.
 */
package app.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.plugin.PluginGroup;
import com.prilatix.data.types.plugin.PluginItem;
import com.prilatix.data.types.plugin.PluginItemTypeEnum;
import com.prilatix.data.types.plugin.PluginPage;

import dialogs.DateDialogFragment;
import dialogs.DateTimeDialogFragment;
import dialogs.NumberPromptDialog;
import dialogs.ParentAwareDialogFragment;
import dialogs.TextInputDialog;
import dialogs.TimePromptDialog;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.DetailsListController;
import app.plugins.PluginItemRow;
import app.remote.ComputerMonitorClient;
import app.remote.PluginRunTask;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class PluginPageFragment extends DetailsListController
{

    /**
     * Row last tapped. onItemAdded sets it; onConfigured and onEvent read it when a confirmation
     * or dialog result arrives, which can be after the screen was recreated.
     */
    private PluginItem selectedItem;
    /**
     * Item this page stands for, taken from the "item" argument; every getter below dereferences
     * it without a null check.
     */
    private PluginItem pluginItem;

    @Override
    public final void onConfigured(int i)
    {
        if (selectedItem != null) {
            TaskExecutor.execute(new ExecuteCommandTask(getContext(), PcMonitorApp.getComputer().Identifier, selectedItem, pluginItem.Id), new Void[0]);
            selectedItem = null;
        }
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1)
    {
        // Every instance must be opened with an arguments bundle holding "item"; this includes the
        // nested pages onItemAdded opens.
        if (bundle1 == null) {
            throw new RuntimeException("Arguments are required");
        }
        pluginItem = (PluginItem) bundle1.getSerializable("item");
        // The saved-state bundle is non-null only when the screen is recreated, and carries the
        // selection under the key onRestoreState writes.
        if (bundle != null) {
            selectedItem = (PluginItem)bundle.getSerializable(PluginItem.class.getCanonicalName());
        }
        // pluginItem is assigned before the base setup runs, so overridden getters such as
        // getCacheSuffix or getTitle2 see it if the base calls them.
        super.setupContext(bundle, bundle1);
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment parentawaredialogfragment)
    {
        // Each dialog result is accepted only when the selected item's type matches that dialog; a
        // mismatch or an unknown dialog sends nothing. Date and time values are sent in the
        // compact forms yyyyMMdd, HHmm and yyyyMMddHHmm, so a time of 9:05 goes out as "0905".
        if (selectedItem == null) {
            return;
        }
        String s;
        if (parentawaredialogfragment instanceof TextInputDialog) {
            if (selectedItem.Type != PluginItemTypeEnum.INPUT_TEXT) {
                return;
            }
            s = ((TextInputDialog)parentawaredialogfragment).getText();
        } else
        if (parentawaredialogfragment instanceof NumberPromptDialog) {
            if (selectedItem.Type != PluginItemTypeEnum.INPUT_NUMBER) {
                return;
            }
            s = ((NumberPromptDialog)parentawaredialogfragment).getPendingText();
        } else
        if (parentawaredialogfragment instanceof DateDialogFragment) {
            if (selectedItem.Type != PluginItemTypeEnum.INPUT_DATE) {
                return;
            }
            s = FormatUtils.formatCompactDate(((DateDialogFragment)parentawaredialogfragment).getSelectedDate());
        } else
        if (parentawaredialogfragment instanceof TimePromptDialog) {
            if (selectedItem.Type != PluginItemTypeEnum.INPUT_TIME) {
                return;
            }
            s = FormatUtils.formatCompactTime(((TimePromptDialog)parentawaredialogfragment).getPendingDate());
        } else
        if (parentawaredialogfragment instanceof DateTimeDialogFragment) {
            if (selectedItem.Type != PluginItemTypeEnum.INPUT_DATETIME) {
                return;
            }
            s = FormatUtils.formatCompactDateTime(((DateTimeDialogFragment)parentawaredialogfragment).getSelectedDate());
        } else {
            s = null;
        }
        // s is also null when a date dialog has no date, because the compact formatters return
        // null for a null Date.
        if (s != null) {
            TaskExecutor.execute(new PluginRunTask(getContext(), PcMonitorApp.getComputer().Identifier, selectedItem, s), new Void[0]);
        }
    }

    @Override
    public final void onRestoreState(Bundle bundle)
    {
        // Uses the same key setupContext reads back, so the selection is restored on recreation.
        bundle.putSerializable(PluginItem.class.getCanonicalName(), selectedItem);
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        PluginPage pluginpage = (PluginPage)serializable;
        ArrayList arraylist = new ArrayList();
        // A null page means nothing is loaded yet; only a loading footer is shown.
        if (pluginpage == null) {
            arraylist.add(new FooterItem(getString2(R.string.loading_details)));
            return arraylist;
        }
        if (pluginpage.Groups != null)
        {
            for (PluginGroup plugingroup : pluginpage.Groups)
            {
                // Null or empty groups are skipped so no header appears without rows under it.
                if (plugingroup == null || plugingroup.Items == null || plugingroup.Items.size() <= 0)
                {
                    continue;
                }
                arraylist.add(new ListHeaderItem(plugingroup.Title));
                for (PluginItem pluginitem : plugingroup.Items)
                {
                    // Each row receives the computer's read-only flag.
                    arraylist.add(new PluginItemRow(pluginitem, PcMonitorApp.getComputer().isReadOnly));
                }
            }
        }
        return arraylist;
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        // Cleared first so a tap on a header or footer leaves no stale item for onConfigured or
        // onEvent to act on.
        selectedItem = null;
        if (!(listitem instanceof PluginItemRow))
        {
            return;
        }
        selectedItem = ((PluginItemRow)listitem).getItem();
        if (selectedItem.Type == PluginItemTypeEnum.COMMAND)
        {
            // Only asks for confirmation; the command itself is sent by onConfigured, which reads
            // selectedItem.
            showError(R.drawable.play, getString2(R.string.ExecuteCommandQmark), selectedItem.Title);
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.PAGE)
        {
            // Opens another instance of this fragment with the tapped item as its "item" argument,
            // so pages nest.
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", selectedItem);
            openScreen(bundle, PluginPageFragment.class);
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.INPUT_DATE)
        {
            DateDialogFragment dateDialog = DateDialogFragment.newInstance(selectedItem.Title);
            // InputValue is parsed from yyyyMMdd; a null or unparseable value gives a null date.
            dateDialog.setSelectedDate(FormatUtils.parseCompactDate(selectedItem.InputValue));
            applyModel(dateDialog);
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.INPUT_TEXT)
        {
            // "Save" is passed as the dialog's button text.
            TextInputDialog textDialog = TextInputDialog.newInstance(selectedItem.Title, "Save");
            textDialog.setText(selectedItem.InputValue);
            applyModel(textDialog);
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.INPUT_NUMBER)
        {
            applyModel(NumberPromptDialog.newInstance(selectedItem.InputValue, false));
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.INPUT_TIME)
        {
            String s = selectedItem.Title;
            // Built by hand with the title under "arg_title"; InputValue is parsed as HHmm to
            // prefill it.
            TimePromptDialog timeDialog = new TimePromptDialog();
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", s);
            timeDialog.setArguments(bundle);
            timeDialog.setPendingDate(FormatUtils.parseCompactTime(selectedItem.InputValue));
            applyModel(timeDialog);
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.INPUT_DATETIME)
        {
            String s = selectedItem.Title;
            // Same pattern as the time dialog, with InputValue parsed as yyyyMMddHHmm.
            DateTimeDialogFragment dateTimeDialog = new DateTimeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", s);
            dateTimeDialog.setArguments(bundle);
            dateTimeDialog.setSelectedDate(FormatUtils.parseCompactDateTime(selectedItem.InputValue));
            applyModel(dateTimeDialog);
            return;
        }
        if (selectedItem.Type == PluginItemTypeEnum.INPUT_PICKLIST)
        {
            // Picklists get their own screen, which sends the chosen value itself; types matched
            // by none of these branches do nothing but stay selected.
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", selectedItem);
            openScreen(bundle, PluginPicklistFragment.class);
        }
    }

    @Override
    public final int getIconResource(Serializable serializable)
    {
        return R.drawable.folder;
    }

    @Override
    public final String getSubtitle(Serializable serializable)
    {
        return pluginItem.Subtitle;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // The result is cast to PluginPage in buildItems.
        return computermonitorclient.getPluginPageDetails(pluginItem.Id, PcMonitorApp.getComputer().Identifier, pluginItem.PluginClassName);
    }

    @Override
    protected final String getCacheSuffix()
    {
        // Keyed by item Id so each plugin page is cached apart.
        return String.valueOf(pluginItem.Id);
    }

    @Override
    public final String buildFooterText(Serializable serializable)
    {
        return pluginItem.Title;
    }

    @Override
    public final String getTitle2()
    {
        // For example, an item titled "Disks" on a computer named "Office" gives "Disks - Office".
        return (new StringBuilder()).append(pluginItem.Title).append(" - ").append(PcMonitorApp.getComputer().Name).toString();
    }

    /**
     * Sends a plugin command off the main thread and shows the outcome as a toast. A new
     * ComputerMonitorClient is created for each run from the stored context.
     */
    static final class ExecuteCommandTask extends AsyncTask
    {

        Context context;
        PluginItem item;
        private String identifier;
        private int itemId;

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            ComputerMonitorClient computermonitorclient = new ComputerMonitorClient(context);
            PluginItem pluginitem = item;
            String s = pluginitem.PluginClassName;
            // Argument order is the page's Id, the command item's Id, the computer identifier,
            // then the command item's plugin class name.
            return computermonitorclient.sendPluginPageCommand(itemId, pluginitem.Id, identifier, s);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            // The background result is cast to Boolean and turned into a message with the
            // "command" string.
            Boolean result = (Boolean)obj;
            ToastUtils.show(context, MessageBuilder.buildResultMessage(context, result, R.string.command));
        }

        /**
         * Parameter order differs from field order: s is the computer identifier and i is the page
         * item's Id.
         */
        public ExecuteCommandTask(Context context1, String s, PluginItem pluginitem, int i)
        {
            context = context1;
            item = pluginitem;
            identifier = s;
            itemId = i;
        }
    }

}

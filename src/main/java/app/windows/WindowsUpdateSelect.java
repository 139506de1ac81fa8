/*
 * Lets the user pick which of the available Windows updates, given in the screen arguments, to
 * install, and hide single updates. setupContext takes the update list from the "available"
 * argument, while loadInBackground returns only an empty string. buildItems groups the held
 * updates by severity and marks a row selected when its Id is in selectedIds. Row taps toggle
 * selection, shouldIntercept may first claim a tap to ask about hiding, the menu selects or clears
 * everything, and installSelected asks to install. onConfigured then acts on whichever request
 * installMode marks as pending, running HideUpdateTask or InstallUpdatesTask in the background.
 */
package app.windows;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wu.WUSeverity;
import com.prilatix.data.types.wu.WUUpdate;
import com.prilatix.ui.load.ListLoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.ui.controllers.BaseFragment;
import app.ui.controllers.ListFragment2;
import app.ui.controllers.WindowsUpdatesController;

import app.adhoc.WindowsUpdateItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.loaders.ListController;

import app.util3.ResourceUtils;

import data.DataLoader;

import app.messages.MessageBuilder;

public final class WindowsUpdateSelect extends ListController {
    /**
     * Held for the screen's lifetime. Hiding removes an entry, and buildItems reads the list on
     * every rebuild.
     */
    private ArrayList<WUUpdate> updates;
    /**
     * Id of the update last passed to shouldIntercept; onConfigured hides it when installMode is
     * false.
     */
    private String selectedId;
    /**
     * Ids chosen for install. buildItems, the install button state and InstallUpdatesTask all read
     * this list.
     */
    private ArrayList<String> selectedIds;
    /**
     * True once installSelected has asked to install, so the next onConfigured installs rather
     * than hides.
     */
    private boolean installMode = false;

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        // The argument is the empty string from loadInBackground and is not used.
        String serializable2 = (String) serializable;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        // An update whose severity is none of the listed ones goes into no group and is not shown.
        for (WUUpdate wUUpdate : this.updates) {
            WUSeverity wUSeverity = wUUpdate.SeverityType;
            if (wUSeverity == WUSeverity.CRITICAL) {
                arrayList2.add(wUUpdate);
            } else if (wUSeverity == WUSeverity.IMPORTANT || wUSeverity == WUSeverity.MODERATE) {
                arrayList3.add(wUUpdate);
            } else if (wUSeverity == WUSeverity.LOW || wUSeverity == WUSeverity.UNSPECIFIED) {
                arrayList4.add(wUUpdate);
            }
        }
        // Sections appear in a fixed order (critical, important, optional) and only when
        // non-empty. For example, updates A (LOW), B (CRITICAL) and C (MODERATE) give Critical, B,
        // Important, C, Optional, A.
        if (arrayList2.size() > 0) {
            arrayList.add(new ListHeaderItem(getString2(R.string.critical)));
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                WUUpdate wUUpdate2 = (WUUpdate) it.next();
                arrayList.add(new WindowsUpdateItem(wUUpdate2, this.selectedIds.contains(wUUpdate2.Id)));
            }
        }
        if (arrayList3.size() > 0) {
            arrayList.add(new ListHeaderItem(getString2(R.string.Important)));
            Iterator it2 = arrayList3.iterator();
            while (it2.hasNext()) {
                WUUpdate wUUpdate3 = (WUUpdate) it2.next();
                arrayList.add(new WindowsUpdateItem(wUUpdate3, this.selectedIds.contains(wUUpdate3.Id)));
            }
        }
        if (arrayList4.size() > 0) {
            arrayList.add(new ListHeaderItem(getString2(R.string.Optional)));
            Iterator it3 = arrayList4.iterator();
            while (it3.hasNext()) {
                WUUpdate wUUpdate4 = (WUUpdate) it3.next();
                arrayList.add(new WindowsUpdateItem(wUUpdate4, this.selectedIds.contains(wUUpdate4.Id)));
            }
        }
        return arrayList;
    }

    @Override
    protected final ListFragment2 createListView() {
        return new WindowsUpdatesController();
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.title_select_windows_updates, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return "";
    }

    @Override
    public final void onConfigured(int i) {
        WUUpdate wUUpdate;
        if (this.installMode) {
            // With nothing selected, the request is dropped and installMode stays true.
            ArrayList<String> arrayList = this.selectedIds;
            if (arrayList != null && arrayList.size() > 0) {
                Vector<String> vector = new Vector<>();
                // Copying into a Vector keeps the sent list fixed even if selectedIds changes
                // later.
                vector.addAll(this.selectedIds);
                TaskExecutor.execute(new InstallUpdatesTask(getContext(), PcMonitorApp.getComputer().Identifier, vector), new Void[0]);
                // The flag is reset before leaving, so a later confirmation is not taken as an
                // install.
                this.installMode = false;
                goBack();
            }
        } else if (this.selectedId != null) {
            // The hidden update is dropped from the selection and from the held list, and the rows
            // are rebuilt, before the server request is sent.
            this.selectedIds.remove(this.selectedId);
            // The last update with the selected id is the one removed
            wUUpdate = null;
            Iterator<WUUpdate> it = this.updates.iterator();
            while (it.hasNext()) {
                WUUpdate next = it.next();
                if (next != null && this.selectedId.equals(next.Id)) {
                    wUUpdate = next;
                }
            }
            if (wUUpdate != null) {
                this.updates.remove(wUUpdate);
            }
            DataLoader<ListLoaderData, String> dataLoader = this.loader;
            if (dataLoader != null) {
                dataLoader.notifyDataChanged();
            }
            ((WindowsUpdatesController) this.view).setInstallEnabled(this.selectedIds != null && this.selectedIds.size() > 0);
            // The hide request uses selectedId, which stays set after this call.
            TaskExecutor.execute(new HideUpdateTask(getContext(), PcMonitorApp.getComputer().Identifier, this.selectedId), new Void[0]);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.windows_updates_select, menu);
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof WindowsUpdateItem) {
            // Toggles the Id in or out of the selection, then rebuilds the rows and updates
            // whether install is enabled.
            String str = ((WUUpdate) ((WindowsUpdateItem) listItem).getItem()).Id;
            if (this.selectedIds.contains(str)) {
                this.selectedIds.remove(str);
            } else {
                this.selectedIds.add(str);
            }
            refreshList();
            ((WindowsUpdatesController) this.view).setInstallEnabled(this.selectedIds != null && this.selectedIds.size() > 0);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Select all and unselect all are both enabled only once the loader holds data.
        MenuItem findItem = menu.findItem(R.id.select_all);
        boolean z = false;
        if (findItem != null) {
            findItem.setEnabled(this.loader != null && this.loader.getData() != null);
        }
        MenuItem findItem2 = menu.findItem(R.id.unselect_all);
        if (findItem2 != null) {
            if (this.loader != null && this.loader.getData() != null) {
                z = true;
            }
            findItem2.setEnabled(z);
        }
    }

    @Override
    protected final void onRestoreState(Bundle bundle) {
        // Writes the selection state under the keys that setupContext reads back from its first
        // bundle.
        bundle.putStringArrayList("selected", this.selectedIds);
        bundle.putString("selectedId", this.selectedId);
        bundle.putBoolean("install", this.installMode);
    }

    /**
     * Each reload brings the install button back in line with the current selection.
     */
    @Override
    public final void onReload(Bundle bundle, boolean z) {
        ((WindowsUpdatesController) this.view).setInstallEnabled(this.selectedIds != null && this.selectedIds.size() > 0);
    }

    @Override
    public final boolean shouldIntercept(ListItem listItem) {
        // Every update row tap records its Id, but only hideable updates are claimed here with a
        // hide prompt; all others return false.
        if (listItem instanceof WindowsUpdateItem) {
            WUUpdate wUUpdate = ((WindowsUpdateItem) listItem).getItem();
            this.selectedId = wUUpdate.Id;
            if (wUUpdate.CanHide) {
                // Clearing installMode makes the following onConfigured hide rather than install.
                this.installMode = false;
                showMessage(ResourceUtils.getFormattedString(getContext(), R.string.ask_hide, wUUpdate.Title), getString2(R.string.Hide));
                return true;
            }
        }
        return false;
    }

    /** Rebuilds the rows from the held updates, so that they show the current selection. */
    private void refreshList() {
        this.loader.notifyDataChanged();
    }

    @Override
    protected final ListFragment2 createView() {
        return new WindowsUpdatesController();
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.select_all) {
            // Select all replaces the selection with every held update's Id. Both handled menu ids
            // return true even when nothing changed.
            if (!(this.selectedIds == null || this.updates == null)) {
                this.selectedIds.clear();
                for (WUUpdate wUUpdate : this.updates) {
                    this.selectedIds.add(wUUpdate.Id);
                }
                refreshList();
            }
            return true;
        } else if (itemId != R.id.unselect_all) {
            return false;
        } else {
            if (this.selectedIds != null) {
                this.selectedIds.clear();
                refreshList();
            }
            return true;
        }
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2) {
        if (bundle2 != null) {
            // Saved state, when present, replaces the default selection, so an earlier selection
            // is kept.
            this.updates = (ArrayList) bundle2.getSerializable("available");
            if (bundle != null) {
                this.selectedIds = bundle.getStringArrayList("selected");
                this.selectedId = bundle.getString("selectedId");
                this.installMode = bundle.getBoolean("install");
                return;
            }
            // By default, critical, important and moderate updates start selected, while low and
            // unspecified ones start unselected.
            this.selectedIds = new ArrayList<>();
            for (WUUpdate next : this.updates) {
                if (next.SeverityType == WUSeverity.CRITICAL || next.SeverityType == WUSeverity.IMPORTANT || next.SeverityType == WUSeverity.MODERATE) {
                    this.selectedIds.add(next.Id);
                }
            }
            return;
        }
        // Without arguments there is no update list to show.
        throw new RuntimeException("arguments are mandatory");
    }

    public final void installSelected() {
        // Install is offered only with a non-empty selection; otherwise nothing happens.
        if (this.selectedIds != null && this.selectedIds.size() > 0) {
            this.installMode = true;
            showMessage(getString2(R.string.InstallSelectedUpdates), getString2(R.string.install));
        }
    }

    /**
     * Sends the hide command for one update in the background and reports nothing back.
     */
    static final class HideUpdateTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private String serverId;
        private String updateId;

        public HideUpdateTask(Context context2, String str, String str2) {
            this.context = context2;
            this.serverId = str;
            this.updateId = str2;
        }

        @Override
        protected final Boolean doInBackground(Void... voidArr) {
            return new ComputerMonitorClient(this.context).hideWindowsUpdate(this.serverId, this.updateId);
        }

        @Override
        protected final void onPostExecute(Boolean bool) {
            // The result of hiding an update is not reported
        }
    }

    /**
     * Sends the install command for all given update ids in the background and shows the result as
     * a toast.
     */
    static final class InstallUpdatesTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private String serverId;
        private Vector<String> updateIds;

        public InstallUpdatesTask(Context context2, String str, Vector<String> vector) {
            this.context = context2;
            this.serverId = str;
            this.updateIds = vector;
        }

        @Override
        protected final Boolean doInBackground(Void... voidArr) {
            return new ComputerMonitorClient(this.context).installSelectedWsUpdates(this.serverId, this.updateIds);
        }

        @Override
        protected final void onPostExecute(Boolean bool) {
            ToastUtils.show(this.context, MessageBuilder.commandResult(this.context, bool, R.string.command_install_selected_updates));
        }
    }
}

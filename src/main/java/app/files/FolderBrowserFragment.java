/*
 * Browses one folder on the computer currently selected in the app. loadInBackground fetches the
 * contents of the path given in the arguments, and buildItems turns them into list rows. Tapping a
 * subfolder opens a nested browser, and tapping a file opens an options dialog. The file tapped
 * last is kept in folderItem and saved across state changes, and onConfigured acts on it when an
 * option index comes back. onConfigured must walk the options in the same order that onItemAdded
 * builds them. Delete and email run as AsyncTasks that report their outcome in a toast.
 */
package app.files;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.file.FolderContent;
import com.prilatix.data.types.file.FolderItem;
import com.prilatix.data.types.file.FolderItemType;
import com.prilatix.preferences.InstanceManager;

import app.adhoc.FolderEntryItem;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.file.FileTail2;
import app.file.FileViewer;
import app.loaders.BaseController;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import dialogs.EmailDialogFragment;
import dialogs.ParentAwareDialogFragment;

import app.messages.MessageBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public final class FolderBrowserFragment extends DetailsListController {

    /**
     * Folder name from the arguments, used as the footer text.
     */
    private String name;
    /**
     * Remote path of this folder; it drives loading, the subtitle and the cache suffix.
     */
    private String path;
    /**
     * Passed on to every nested browser, so subfolders offer the email option too.
     */
    private boolean emailEnabled;
    /**
     * File tapped last; onConfigured, onEvent and the saved state all act on it, so it must be set
     * before an option answer arrives.
     */
    private FolderItem folderItem;

    @Override
    public void onConfigured(int answer) {
        int index = answer;
        // An answer of 100 starts BookmarkTask, which calls deleteFile for the current file's path
        // and toasts the result.
        if(index == 100){
            TaskExecutor.execute(new BookmarkTask(getContext(), PcMonitorApp.getComputer().Identifier, folderItem.getPath()), new Void[0]);
            return;
        }

        // Decodes the answer by removing option groups in the order onItemAdded listed them.
        // Example: with delete allowed and preview and email on, the options are delete, preview,
        // tail, email. Answer 3 becomes 2 here, then 0 after the preview pair, which opens the
        // email dialog.
        if(index >= 0 && folderItem.isCanDelete() && !PcMonitorApp.getComputer().isReadOnly){
            if(index == 0){
                // Picking delete only calls setTitleRes(100) and returns; the delete task runs
                // only when an answer of 100 arrives.
                setTitleRes(100);
                return;
            }else {
                index--;
            }
        }

        if(index >= 0 && folderItem.isPreviewEnabled()){
            if(index == 0){
                Bundle bundle = new Bundle();
                bundle.putString("name", this.folderItem.getName());
                bundle.putString("path", this.folderItem.getPath());
                bundle.putInt("image", this.folderItem.getFileType().img);
                this.openScreen(bundle, FileViewer.class);
                return;
            }

            // Index 1 in this group is the tail view, which gets the same name, path and icon
            // arguments as the preview.
            if(index-1 == 0){
                Bundle bundle = new Bundle();
                bundle.putString("name", this.folderItem.getName());
                bundle.putString("path", this.folderItem.getPath());
                bundle.putInt("image", this.folderItem.getFileType().img);
                this.openScreen(bundle, FileTail2.class);
                return;
            }

            index = index -2;
        }

        // Email is the last group, so any remaining index opens it. The dialog is prefilled with
        // the address saved for the selected instance, and its answer comes back through onEvent.
        if(index >= 0 && emailEnabled){
            EmailDialogFragment dialog = new EmailDialogFragment();

            dialog.setEmail(InstanceManager.getSelectedInstance().getSendFileEmail());
            this.applyModel(dialog);

            return;
        }
    }

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args) {
        // Arguments are required because the path drives loading and caching.
        if(args == null)
            throw new RuntimeException("arguments must not be null");

        name = args.getString("name");
        path = args.getString("path");
        emailEnabled = args.getBoolean("EmailEnabled", false);

        // Restores the tapped file, so an option answer after recreation still has a target.
        if(savedInstanceState != null){
            folderItem = (FolderItem)savedInstanceState.getSerializable(FolderItem.class.getCanonicalName());
        }
    }

    @Override
    public void onEvent(ParentAwareDialogFragment dialog) {
        if(dialog instanceof EmailDialogFragment) {
            String email = ((EmailDialogFragment) dialog).getEmail();
            // A null address stops here, so nothing is saved or sent.
            if (email == null) return;

            // Saved before sending, so the next email dialog is prefilled with this address.
            BaseController.getPreferences().setSendFileEmail(email);

            TaskExecutor.execute(new EmailFileTask(PcMonitorApp.getComputer().Identifier, email, getContext(), folderItem.getPath()), new Void[0]);
        }
    }

    @Override
    public void onRestoreState(Bundle outState) {
        // Writes the tapped file under the same key that setupContext reads back.
        outState.putSerializable(FolderItem.class.getCanonicalName(), folderItem);
    }

    @Override
    protected ArrayList<ListItem> buildItems(Serializable bundle) {
        FolderContent collection = (FolderContent)bundle;

        ArrayList<ListItem> fragments = new ArrayList<ListItem>();

        // Items
        fragments.add(new ListHeaderItem(getString2(R.string.Contents)));
        // A null content bundle gives only the header and a loading footer.
        if(collection == null){
            fragments.add(new FooterItem(getString2(R.string.loading_files_and_folders)));
            return fragments;
        }

        // Each entry becomes a row that carries the email flag and the computer's read-only flag.
        for (FolderItem item : collection.content)
            fragments.add(new FolderEntryItem(item, emailEnabled, PcMonitorApp.getComputer().isReadOnly));

        return fragments;

    }

    @Override
    public void onItemAdded(ListItem fragment) {
        Context context = getContext();

        if(fragment instanceof FolderEntryItem) {
            FolderItem folderItem = ((FolderEntryItem) fragment).getItem();

           // A folder opens another browser of this class one level down instead of a dialog. The
           // email flag is put only when true, which matches the false default read in
           // setupContext.
           if(folderItem.getType() == FolderItemType.FOLDER){
                Bundle bundle = new Bundle();
                bundle.putString("name", folderItem.getName());
                bundle.putString("path",folderItem.getPath());
                if(emailEnabled) bundle.putBoolean("EmailEnabled", true);
                this.openScreen(bundle, FolderBrowserFragment.class);
                return;
            }

            // Remembered here because onConfigured receives only the chosen index.
            this.folderItem = folderItem;

            // Uses the same test as onConfigured, so both agree on whether delete occupies the
            // first slot.
            boolean canDelete = folderItem.isCanDelete() && !PcMonitorApp.getComputer().isReadOnly;
            // Sized exactly to the options shown. Example: no delete, preview on and email off
            // gives 2 slots, for preview and tail.
            String[] items = new String[(canDelete ? 1 : 0) + (folderItem.isPreviewEnabled() ? 2 : 0) + (emailEnabled ? 1 : 0)];
            int i = 0;

            if(canDelete)
                items[i++] = ResourceUtils.getString(context, R.string.delete);

            if(folderItem.isPreviewEnabled()) {
                items[i++] = ResourceUtils.getString(context, R.string.preview);
                items[i++] = ResourceUtils.getString(context, R.string.tail);
            }

            if(emailEnabled)
                items[i++] = ResourceUtils.getString(context, R.string.email);

            String name = folderItem.getName();

            // The dialog gets the file type's image, the file name and the option labels in
            // decoding order.
            this.showDialog(folderItem.getFileType().img, name, items);
        }
    }

    @Override
    public int getIconResource(Serializable bundle) {
        FolderContent folderContent = (FolderContent)bundle;
        // Always the folder drawable, whatever the contents.
        return R.drawable.folder;
    }

    @Override
    public String getSubtitle(Serializable bundle) {
        FolderContent folderContent = (FolderContent)bundle;
        // The subtitle is the path from the arguments, not anything in the fetched content.
        return path;
    }

    @Override
    protected String getCacheSuffix() {
        // Keying the cache by path keeps the listings of different folders apart.
        return path;
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        // Uses the computer selected in the app at the moment the load runs.
        FolderContent content = client.fetchFolderContent(PcMonitorApp.getComputer().Identifier, path);

        return content;
    }

    @Override
    public Integer getRefreshInterval() {
        // The listing reloads periodically with an interval value of 15.
        return 15;
    }

    @Override
    public String buildFooterText(Serializable bundle) {
        FolderContent folderContent = (FolderContent)bundle;
        // The footer shows the folder name from the arguments.
        return name;
    }

    @Override
    public String getTitle2() {
        // The title names the selected computer.
        return ResourceUtils.getFormattedString(getContext(), R.string.folder_browser_title, PcMonitorApp.getComputer().Name);
    }

    /**
     * Runs the delete command: doInBackground asks the remote client to delete the file at path on
     * the given computer, and onPostExecute toasts success or failure using the delete command
     * label.
     */
    static final class BookmarkTask extends AsyncTask
    {
        private Context context;
        private String identifier;
        private String path;

        public BookmarkTask(Context context, String identifier, String path){
            this.context = context;
            this.identifier = identifier;
            this.path = path;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the main thread; onPostExecute casts its result to Boolean.
            return new ComputerMonitorClient(context).deleteFile(identifier, path);
        }

        @Override
        protected void onPostExecute(Object o) {
            Boolean result = (Boolean)o;
            ToastUtils.show(context, MessageBuilder.build(context, result, R.string.command_delete));
        }
    }

    /**
     * Sends the file at path to the given address through the remote client, then toasts the
     * outcome using the email command label.
     */
    static final class EmailFileTask extends AsyncTask
    {
        private Context context;
        private String identifier;
        private String email;
        private String path;

        public EmailFileTask(String identifier, String email, Context context, String path){
            this.context = context;
            this.identifier = identifier;
            this.email = email;
            this.path = path;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return new ComputerMonitorClient(context).emailFile(identifier, email, path);
        }

        @Override
        protected void onPostExecute(Object o) {
            Boolean result = (Boolean)o;
            ToastUtils.show(context, MessageBuilder.build(context, result, R.string.command_email_file));
        }
    }
}

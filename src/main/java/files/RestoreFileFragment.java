package files;

import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.cloudbackup.FolderBrowserFragment;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.restore.OperationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Where the files picked on the screen before are restored to. Its one row is the computer, which
 * opens the destination folder browser at the computer's root ("").
 */
public final class RestoreFileFragment extends ListController<Serializable> {

    /**
     * What is restored: RESTORE_BACKUP, the entries selected in one cloud-backup execution.
     */
    public enum RestoreStrategy {
        RESTORE_BACKUP
    }

    private String systemId;
    private Date date;
    private long jobId;
    private OperationType operation;

    @Override
    protected ArrayList<ListItem<?>> buildItems(Serializable result) {
        ArrayList<ListItem<?>> items = new ArrayList<>();
        items.add(new ListHeaderItem(getString2(R.string.destination_folder)));
        items.add(WrapperItem.createWithId(0, R.drawable.folder, PcMonitorApp.getComputer().Name, null));
        return items;
    }

    @Override
    public void onItemAdded(ListItem<?> item) {
        openScreen(FolderBrowserFragment.createArguments(systemId, date, jobId, "",
                PcMonitorApp.getComputer().Name, false, operation), FolderBrowserFragment.class);
    }

    @Override
    public String getTitle2() {
        return getString2(R.string.destination_folder);
    }

    /**
     * Nothing is fetched: the row comes from the current computer.
     */
    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return "";
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    @Override
    public void setupContext(Bundle saved, Bundle args) {
        super.setupContext(saved, args);
        systemId = args.getString("arg_system_id");
        date = new Date(args.getLong("arg_date"));
        jobId = args.getLong("arg_job_id");
        operation = (OperationType) args.getSerializable("arg_operation");
    }
}

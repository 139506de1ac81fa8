/*
 * Shows a restore summary and starts a cloud backup restore on the user's confirmation.
 * setupContext reads the target system, destination folder, job id, operation type and date from
 * the arguments, and takes the selected backup paths from the application component. buildItems
 * shows an overwrite checkbox, the destination and the selected paths. It keeps the checkbox so
 * onConfigured can read it when it builds a RestoreBackupTask. That task sends one recovery
 * request off the main thread and reports success or failure with a toast. No data is loaded
 * remotely; the screen is built entirely from the arguments and the selection.
 */
package app.cloudbackup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.adhoc.BaseListItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.cloudbackup.ui.StringCheckRenderer;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import dh.AppComponent;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.RecoveryJob;
import com.prilatix.data.types.cloudbackup.restore.OperationType;
import com.prilatix.data.types.cloudbackup.restore.RecoveryJobOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class RestoreBackupFragment extends ListController {
    
    /**
     * Source of the selected backup paths; a path ending in "/" is treated as a folder and
     * anything else as a file.
     */
    private AppComponent backupSelection;
    private String systemId;
    private String destPath;
    private Date date;
    private long jobId;
    /**
     * Assigned in buildItems and read in onConfigured, so a restore can only be started after the
     * items have been built at least once.
     */
    private StringCheckRenderer overwriteItem;
    private OperationType operationType;
    
    public RestoreBackupFragment()
    {
    }

    /**
     * Holds the restore parameters given to its constructor and sends them in a single
     * recoverCloudBackup call in the background.
     */
    final class RestoreBackupTask extends AsyncTask
    {

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            try
            {
                ComputerMonitorClient client = new ComputerMonitorClient(context);
                String s = systemId;
                // The system id is passed as both of the first two arguments; any exception is
                // printed and the method falls through to return null.
                return client.recoverCloudBackup(s, s, jobId, date, destPath, items, options, operationType);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            // A null result covers both a thrown exception and a null reply from the client, and
            // either case shows the failure toast.
            RecoveryJob job = (RecoveryJob)obj;
            Context context1 = context;
            if (job != null)
            {
                fragment.getBaseActivity().closeCurrentScreen();
                ToastUtils.showToast(context1, com.prilatix.R.string.restore_backup_success);
                return;
            } else
            {
                ToastUtils.showToast(context1, com.prilatix.R.string.restore_backup_fail);
                return;
            }
        }

        private Context context;
        private String systemId;
        private long jobId;
        private String destPath;
        private ArrayList items;
        private RecoveryJobOptions options;
        private Date date;
        private OperationType operationType;

        public RestoreBackupTask(Context context1, String s, long l, String s1, ArrayList arraylist, RecoveryJobOptions recoveryjoboptions, Date date1, OperationType operationtype)
        {
            super();
            context = context1;
            systemId = s;
            jobId = l;
            destPath = s1;
            items = arraylist;
            options = recoveryjoboptions;
            date = date1;
            operationType = operationtype;
        }
    }


    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        Context context = getContext();
        ArrayList arraylist = new ArrayList();
        String s = ResourceUtils.getString(context, com.prilatix.R.string.overwrite_existing);
        // The checkbox item is kept in overwriteItem so its state can be read when the restore is
        // confirmed.
        arraylist.add(overwriteItem = new StringCheckRenderer(s));
        String s1 = ResourceUtils.getString(context, com.prilatix.R.string.destination_folder);
        arraylist.add(new ListHeaderItem(s1));
        arraylist.add(WrapperItem.create(R.drawable.folder, destPath, null));
        ArrayList items = backupSelection.getItems();
        Context context1 = getContext();
        String s2;
        String s3;
        String s5;
        int i;
        int j;
        int k;
        // j counts selected folders (paths ending in "/"), k counts files
        j = 0;
        k = 0;
        for(i = 0; i < items.size(); i++)
        {
            if (((String)items.get(i)).endsWith("/"))
            {
                j++;
            } else
            {
                k++;
            }
        }

        s2 = ResourceUtils.getQuantityString2(context1, com.prilatix.R.plurals.number_of_folders, j);
        s3 = ResourceUtils.getQuantityString2(context1, com.prilatix.R.plurals.number_of_files, k);
        // For example, 2 folders and 3 files join both plural strings with the "and" string and
        // wrap the result in "selected". Only folders or only files wrap just that one plural
        // string. An empty selection uses the plain backup files label.
        if (k != 0 && j != 0)
        {
            s5 = ResourceUtils.getFormattedString(context1, com.prilatix.R.string.and, new Object[] {
                s2, s3
            });
            s5 = ResourceUtils.getFormattedString(context1, com.prilatix.R.string.selected, new Object[] {
                s5
            });
        } else
        if (k == 0 && j == 0)
        {
            s5 = ResourceUtils.getString(getContext(), com.prilatix.R.string.backup_files);
        } else
        if (j != 0)
        {
            s5 = ResourceUtils.getFormattedString(context1, com.prilatix.R.string.selected, new Object[] {
                s2
            });
        } else
        {
            s5 = ResourceUtils.getFormattedString(context1, com.prilatix.R.string.selected, new Object[] {
                s3
            });
        }
        arraylist.add(new ListHeaderItem(s5));
        // j is reused here as the number of selected paths.
        j = items.size();
        i = 0;
        while (i < j) 
        {
            String s6 = (String)items.get(i);
            int l;
            // Each path gets the folder icon if it ends in "/" and the file icon otherwise, the
            // same test used for counting above.
            if (s6.endsWith("/"))
            {
                l = R.drawable.folder;
            } else
            {
                l = R.drawable.ic_file_light;
            }
            BaseListItem item = WrapperItem.create(l, s6, null);
            // Each path row is limited to one detail line.
            item.setMaxDetailLines(1);
            arraylist.add(item);
            i++;
        }
        return arraylist;
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return null;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getString(getContext(), com.prilatix.R.string.summary);
    }

    @Override
    public final boolean hasMenu()
    {
        return true;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // Nothing is fetched; an empty string stands in as the loaded value, and buildItems
        // ignores its argument.
        return "";
    }

    @Override
    public final void onConfigured(int i)
    {
        // Only code 0 starts the restore; any other code returns without doing anything.
        if (i != 0)
        {
            return;
        }
        // The overwrite option is taken from the checkbox state at the moment of confirmation:
        // OVERWRITE_EXISTING if checked, otherwise NONE.
        new RestoreBackupTask(getContext(), systemId, jobId, destPath, backupSelection.getItems(), overwriteItem.isChecked() ? RecoveryJobOptions.OVERWRITE_EXISTING : RecoveryJobOptions.NONE, date, operationType).execute(new Void[0]);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        menuinflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        if (menuitem.getItemId() == R.id.nextItem)
        {
            // Choosing the next item calls setTitleRes(0), and the method still returns false for
            // every item.
            setTitleRes(0);
        }
        return false;
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1)
    {
        super.setupContext(bundle, bundle1);
        systemId = bundle1.getString("arg_system_id");
        destPath = bundle1.getString("arg_dest_path");
        jobId = bundle1.getLong("arg_job_id");
        jobId = bundle1.getLong("arg_job_id");
        operationType = (OperationType)bundle1.getSerializable("arg_operation_type");
        // The date arrives as a long under "arg_date"; if the key is missing, getLong returns 0
        // and that becomes the date.
        date = new Date(bundle1.getLong("arg_date"));
        // The selection is read from the application component, which JobExecutionsFragment clears
        // before opening the file browser.
        backupSelection = ((PcMonitorApp)getContext()).getAppComponent();
    }

}

/*
 * Lists the scheduled tasks of the current computer and lets the user start or stop one after
 * confirming. loadInBackground fetches the tasks by the computer's identifier. buildItems wraps
 * each task in a ScheduledTaskItem carrying the computer's read-only flag and adds a count footer.
 * onItemAdded stores the chosen task and shows a dialog worded start or stop according to the
 * task's state. onConfigured then runs the matching background task. The chosen task is written to
 * the state bundle and read back in setupContext, so it is still known after the screen is
 * recreated.
 */
package app.scheduledtasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scheduled.ScheduledTask;

import app.items.ScheduledTaskItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.messages.MessageBuilder;

public final class ScheduledTaskFragment extends ListController {

    /**
     * Task picked in onItemAdded and acted on in onConfigured; it is saved and restored under
     * ScheduledTask's canonical class name.
     */
    private ScheduledTask task;

    public ScheduledTaskFragment() {
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        ArrayList arraylist;
        ArrayList arraylist1;
        arraylist1 = (ArrayList)serializable;
        Context context = getContext();
        arraylist = new ArrayList();
        // A null result shows only a loading footer, with no task rows and no count footer.
        if (arraylist1 == null) {
            
        	String loadingMessage = context.getString(R.string.loading_scheduled_tasks); 
            FooterItem foooterItem = new FooterItem(loadingMessage);
            arraylist.add(foooterItem);
            return arraylist;
        } else {
        	
            Iterator iterator1 = arraylist1.iterator();
            while (iterator1.hasNext()) 
            {
                ScheduledTask scheduledtask = (ScheduledTask)iterator1.next();
                ScheduledTaskItem scheduledtaskItem = 
                new ScheduledTaskItem(scheduledtask, PcMonitorApp.getComputer().isReadOnly);
                arraylist.add(scheduledtaskItem);
            }

            // The count footer uses the number of loaded tasks, so 5 tasks pick the plural form
            // for 5.
            ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, com.prilatix.R.plurals.monitored_scheduled_tasks_found, arraylist1.size()), arraylist);
            
        }
        return arraylist;

    }

    @Override
    public final String getTitle2() {
       
    	return ResourceUtils.getFormattedString(getContext(), com.prilatix.R.string.scheduled_tasks_title,
    	 PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient) {
        return computermonitorclient.getScheduledTasks(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final void onConfigured(int i) {
    	
        // The argument is not examined; an action runs only when a task has been selected.
        if (task != null) {
           Context context = getContext();
            // The state check is case-insensitive and matches the one in onItemAdded, so the
            // action taken agrees with the dialog text: "Ready" starts the task and any other
            // state stops it.
            if (task.State.equalsIgnoreCase("Ready")) {
            	TaskExecutor.execute( 
            	 new RunScheduledTaskTask(context, PcMonitorApp.getComputer().Identifier, task.Path), new Void[0]);
            } else {
            	TaskExecutor.execute(
            	new StopScheduledTaskTask(context, PcMonitorApp.getComputer().Identifier, task.Path), new Void[0]);
            }
        }
    }

    @Override
    public final void onItemAdded(ListItem listitem) {
       
    	Context context = getContext();
   
        if (listitem instanceof ScheduledTaskItem) {
            task = ((ScheduledTaskItem)listitem).getItem();
           	String name = task.Name;

            // A task without a name is shown under the "na" string in the dialog.
            if (name == null) {
            	name = context.getString(com.prilatix.R.string.na);
            }
            
            String confirmAction = null;
            if (task.State.equalsIgnoreCase("Ready")) {
                confirmAction = context.getString(com.prilatix.R.string.StartScheduledTask);
            } else {
                confirmAction = context.getString(com.prilatix.R.string.StopScheduledTask);
            }

            // Show the confirmation dialog.
            showError(0, name, confirmAction);
        }
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        // Writes the selected task, possibly null, under the same key setupContext reads it back
        // from.
        bundle.putSerializable(ScheduledTask.class.getCanonicalName(), task);
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1) {
        super.setupContext(bundle, bundle1);
        // The saved task is read only when the first bundle is non-null; otherwise task keeps its
        // current value.
        if (bundle != null) {
            task = (ScheduledTask)bundle.getSerializable(ScheduledTask.class.getCanonicalName());
        }
    }

    /**
     * Static, so it holds only the context, computer identifier and task path given to it rather
     * than the fragment; it runs runScheduledTask in the background.
     */
    static final class RunScheduledTaskTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            ComputerMonitorClient computermonitorclient = new ComputerMonitorClient(context);
            return computermonitorclient.runScheduledTask(identifier, path);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            Boolean result = (Boolean)obj;
            Context context1 = context;
            // The Boolean result and the run-command string are combined by MessageBuilder into
            // the message shown to the user.
            ToastUtils.showMessage(context1, MessageBuilder.build(context1, result, com.prilatix.R.string.command_run_scheduled_task));
        }

        private Context context;
        private String identifier;
        private String path;

        public RunScheduledTaskTask(Context context1, String s, String s1)
        {
            super();
            context = context1;
            identifier = s;
            path = s1;
        }
    }


    /**
     * Mirrors RunScheduledTaskTask but calls stopScheduledTask and reports the outcome with the
     * stop-command string.
     */
    static final class StopScheduledTaskTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            ComputerMonitorClient computermonitorclient = new ComputerMonitorClient(context);
            return computermonitorclient.stopScheduledTask(identifier, path);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            Boolean result = (Boolean)obj;
            Context context1 = context;
            ToastUtils.showMessage(context1, MessageBuilder.build(context1, result, com.prilatix.R.string.command_stop_scheduled_task));
        }

        private Context context;
        private String identifier;
        private String path;

        public StopScheduledTaskTask(Context context1, String s, String s1)
        {
            super();
            context = context1;
            identifier = s;
            path = s1;
        }
    }

}

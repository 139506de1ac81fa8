/*
 * Shows one automation task as a details list that refreshes. setupContext takes the task from the
 * arguments, and loadInBackground fetches the task list again and swaps in the matching entry.
 * buildItems renders that task as details plus a Start or Stop row and a History row. onItemAdded
 * reacts to those action rows by their stable ids, running a start or stop command or opening the
 * history screen with the current task.
 */
package app.automation;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTask;
import com.prilatix.data.types.automation.AutomationTaskExecutionState;
import com.prilatix.data.types.automation.AutomationTasks;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.text.StringUtils;
import app.util3.FormatUtils;

/**
 * One automation task, passed under "task": its details, start or stop (by its execution state)
 * and its execution history. Each load reads the task's current state from the task list.
 */
public final class AutomationTaskDetailFragment extends DetailsListController {
    /**
     * Stable ids of the three action rows. onItemAdded compares item.getStableId() against them,
     * so they must stay distinct.
     */
    private static final int ID_START = 1;
    private static final int ID_STOP = 2;
    private static final int ID_HISTORY = 3;

    private AutomationTask task;

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        super.setupContext(savedState, arguments);
        // Without arguments there is no task to show, so setup fails at once.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        this.task = (AutomationTask) arguments.getSerializable("task");
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        // Null data falls back to the task field, which holds the task from the arguments or the
        // last successful match.
        AutomationTask current = data != null ? (AutomationTask) data : task;
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListHeaderItem(getString2(R.string.details)));
        if (!StringUtils.isEmpty(current.getDescription())) {
            items.add(new WrapperItem(current.getDescription(), null));
        }
        items.add(new WrapperItem(getString2(R.string.Scope), current.getScopeName()));
        items.add(new WrapperItem(getString2(R.string.Scripts), String.valueOf(current.getTotalScripts())));
        items.add(new WrapperItem(getString2(R.string.State), current.getExecutionStateString()));
        if (current.getChangedOn() != null) {
            items.add(new WrapperItem(getString2(R.string.automation_task_last_changed),
                    FormatUtils.formatDateTime(current.getChangedOn(), false)));
        }

        items.add(new ListHeaderItem(getString2(R.string.Actions)));
        // Only a Running task offers Stop; every other state, including null, offers Start.
        if (current.getExecutionState() == AutomationTaskExecutionState.Running) {
            items.add(WrapperItem.createWithId(ID_STOP, R.drawable.stop_circle, getString2(R.string.automation_stop_task), null));
        } else {
            items.add(WrapperItem.createWithId(ID_START, R.drawable.play_circle, getString2(R.string.StartTask), null));
        }
        items.add(WrapperItem.createWithId(ID_HISTORY, R.drawable.clock, getString2(R.string.automation_task_history), null));
        return items;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        AutomationTasks tasks = client.fetchAutomationTasks();
        // A null reply yields null. A reply with an error or with no item list yields the cached
        // task. In both cases buildItems ends up rendering the cached task.
        if (tasks == null || tasks.isError() || tasks.getItems() == null) {
            return tasks == null ? null : task;
        }
        // The task is matched by id. If no entry matches, the field keeps its previous value, and
        // that value is returned.
        for (AutomationTask t : tasks.getItems()) {
            if (t.getId() == task.getId()) {
                task = t;
                break;
            }
        }
        return task;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (!(item instanceof WrapperItem)) {
            return;
        }
        long id = item.getStableId();
        // The third argument is true for Start and false for Stop.
        if (id == ID_START || id == ID_STOP) {
            TaskExecutor.execute(new AutomationTaskCommandTask(getContext(), task.getId(), id == ID_START, null), new Void[0]);
        } else if (id == ID_HISTORY) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("task", task);
            openScreen(arguments, AutomationTaskHistoryFragment.class);
        }
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.cogs;
    }

    /**
     * The subtitle and footer read the task field, not data, so they follow the latest matched
     * task.
     */
    @Override
    public final String getSubtitle(Serializable data) {
        return task.getScopeName();
    }

    @Override
    public final String buildFooterText(Serializable data) {
        return task.getName();
    }

    @Override
    public final Integer getRefreshInterval() {
        return 10;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.Automation);
    }
}

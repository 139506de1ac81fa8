/*
 * Lists the past executions of one automation task, passed in under "task". setupContext must run
 * before loading, because loadInBackground reads the task's id. buildItems turns the fetched
 * executions into rows, an error footer, an empty-history footer or a loading footer. A tapped row
 * opens the per-system execution screen with both the task and that execution.
 */
package app.automation;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTask;
import com.prilatix.data.types.automation.AutomationTaskExecution;
import com.prilatix.data.types.automation.AutomationTaskExecutions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.loaders.ListController;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.remote.ComputerMonitorClient;
import app.automation.rows.TaskExecutionRow;
import app.text.StringUtils;

public final class AutomationTaskHistoryFragment
  extends ListController
{
  private AutomationTask task;

  public AutomationTaskHistoryFragment()
  {
    super();
  }

  @Override
  public final void setupContext(Bundle savedState, Bundle arguments) {
    super.setupContext(savedState, arguments);
    // Fails fast when the screen has no arguments. A missing "task" key is not checked here;
    // Bundle returns null for it, leaving task null.
    if(arguments == null) {
      throw new RuntimeException("arguments are mandatory");
    }

    this.task = (AutomationTask)arguments.getSerializable("task");
  }

  @Override
  protected final ArrayList buildItems(Serializable serializable) {
    AutomationTaskExecutions executions = (AutomationTaskExecutions) serializable;
    ArrayList items = new ArrayList();
    if(executions != null) {
      // A server-side error replaces the whole list with one footer. When the error has no
      // message, the generic not-available text is used instead.
      if(executions.isError()) {
        String message;
        if(StringUtils.isEmpty(executions.getErrorMessage())) {
          message = this.getString2(R.string.data_not_available);
        }
        else {
          message = executions.getErrorMessage();
        }

        items.add(new FooterItem(message));
        return items;
      }

      // The list is iterated without a null check, so a non-error result must carry an executions
      // list.
      Iterator<AutomationTaskExecution> iterator = executions.getExecutions().iterator();
      while(iterator.hasNext()) {
        items.add(new TaskExecutionRow(iterator.next()));
      }

      // An empty history yields only the no-history footer.
      if(executions.getExecutions().size() == 0) {
        items.add(new FooterItem(this.getString2(R.string.NoHistory)));
      }

      return items;
    }

    // A null result means nothing has loaded yet.
    items.add(new FooterItem(this.getString2(R.string.loading_automation_task_history)));
    return items;
  }

  @Override
  public final void onItemAdded(ListItem item) {
    if((item instanceof TaskExecutionRow)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("task", this.task);
      bundle.putSerializable("execution", ((TaskExecutionRow)item).getItem());
      this.openScreen(bundle, SystemExecutionFragment.class);
    }
  }

  @Override
  public final Integer getRefreshInterval() {
    return null;
  }

  @Override
  public final String getTitle2() {
    return this.getString2(R.string.AutoTaskHistory);
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    return client.fetchAutomationTaskExecutions(this.task.getId());
  }
}

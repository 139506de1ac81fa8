/*
 * Shows every automation task from the server and opens a task's detail screen when its row is
 * tapped. When a SoapFault causes a null result, loadInBackground builds an error result carrying
 * a not-supported message and clears the client's exception. That message then reaches buildItems
 * as an ordinary error footer. Other results become task rows plus a count footer, or a loading
 * footer while no result exists.
 */
package app.automation;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTask;
import com.prilatix.data.types.automation.AutomationTasks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.loaders.ListController;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.remote.ComputerMonitorClient;
import app.automation.rows.TaskRow;
import app.text.StringUtils;
import app.util3.ResourceUtils;

import org.ksoap2.SoapFault;

public final class AutomationTasksFragment
  extends ListController
{
  @Override
  protected final ArrayList buildItems(Serializable serializable)
  {
    AutomationTasks tasks = (AutomationTasks) serializable;
    ArrayList items = new ArrayList();
    if(tasks != null) {
      if(tasks.isError()) {
        String message;
        if(StringUtils.isEmpty(tasks.getErrorMessage())) {
          message = this.getString2(R.string.data_not_available);
        }
        else {
          message = tasks.getErrorMessage();
        }

        items.add(new FooterItem(message));
        return items;
      }

      Iterator<AutomationTask> iterator = tasks.getItems().iterator();
      while(iterator.hasNext()) {
        items.add(new TaskRow(iterator.next()));
      }

      // The count footer is added even for zero tasks, using the plural string for 0.
      android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(this.getContext(), R.plurals.number_of_automation_tasks, tasks.getItems().size()), items);
      return items;
    }

    items.add(new FooterItem(this.getString2(R.string.loading_automation_tasks)));
    return items;
  }

  @Override
  public final void onItemAdded(ListItem item) {
    if((item instanceof TaskRow)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("task", ((TaskRow)item).getItem());
      this.openScreen(bundle, AutomationTaskDetailFragment.class);
    }
  }

  @Override
  public final String getTitle2() {
    return this.getString2(R.string.Automation);
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    AutomationTasks tasks = client.fetchAutomationTasks();
    // Only a SoapFault is rewritten. A null result with any other exception, or with none, is
    // returned as null.
    if(tasks == null && (client.getLastException() instanceof SoapFault)) {
      tasks = new AutomationTasks();
      tasks.setError(true);
      tasks.setErrorMessage(this.getString2(R.string.TheServerDoesntSupportAutomation));
      // Clearing the exception leaves the built error object as the only report of the failure.
      client.setLastException(null);
    }

    return tasks;
  }
}

/*
 * Details screen showing the text output of one script, for one system, in one task execution.
 * setupContext must supply the execution, the system and the script. loadInBackground fetches the
 * output using the system identifier, the execution id and the script id. buildItems shows that
 * output as one text item, or the server's error as a footer, or a loading footer while no result
 * exists. The icon, subtitle and footer text come from the script passed in, not from the fetched
 * output.
 */
package app.automation;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationScriptOutput;
import com.prilatix.data.types.automation.AutomationTaskExecution;
import com.prilatix.data.types.automation.AutomationTaskExecutionScript;
import com.prilatix.data.types.automation.AutomationTaskExecutionSystem;

import java.io.Serializable;
import java.util.ArrayList;

import app.loaders.DetailsListController;
import app.adhoc.FooterItem;
import app.adhoc.TextMessageItem;
import app.remote.ComputerMonitorClient;

public final class ScriptOutputFragment
  extends DetailsListController
{
  private AutomationTaskExecution execution;
  private AutomationTaskExecutionScript script;
  private AutomationTaskExecutionSystem system;

  public ScriptOutputFragment()
  {
    super();
  }

  @Override
  public final void setupContext(Bundle savedState, Bundle arguments) {
    super.setupContext(savedState, arguments);
    if(arguments == null) {
      throw new RuntimeException("arguments are mandatory");
    }

    this.execution = (AutomationTaskExecution)arguments.getSerializable("execution");
    this.system = (AutomationTaskExecutionSystem)arguments.getSerializable("system");
    this.script = (AutomationTaskExecutionScript)arguments.getSerializable("script");
  }

  @Override
  protected final ArrayList buildItems(Serializable serializable) {
    AutomationScriptOutput output = (AutomationScriptOutput) serializable;
    ArrayList items = new ArrayList();
    if(output != null) {
      if(output.isError()) {
        // The error message is shown as given, with no fallback text when it is empty.
        items.add(new FooterItem(output.getErrorMessage()));
      }
      else {
        items.add(new TextMessageItem(output.getOutput()));
      }

      return items;
    }

    items.add(new FooterItem(this.getString2(R.string.loading_output)));
    return items;
  }

  @Override
  public final int getIconResource(Serializable serializable) {
    AutomationScriptOutput output = ((AutomationScriptOutput)serializable);
    // The icon follows the script's recorded success flag: check_circle when it succeeded,
    // times_circle otherwise.
    if(this.script.isSuccessful()) {
      return R.drawable.check_circle;
    }

    return R.drawable.times_circle;
  }

  @Override
  public final String getSubtitle(Serializable serializable) {
    AutomationScriptOutput output = ((AutomationScriptOutput)serializable);
    return this.script.getDescription();
  }

  @Override
  public final Integer getRefreshInterval() {
    return null;
  }

  @Override
  public final String buildFooterText(Serializable serializable) {
    AutomationScriptOutput output = ((AutomationScriptOutput)serializable);
    return this.script.getName();
  }

  @Override
  public final String getTitle2() {
    return this.getString2(R.string.ScriptOutput);
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    // Arguments go in the order system, execution, script. The script-list call takes execution
    // first.
    long executionId = this.execution.getId();
    return client.getAutomationScriptOutput(this.system.getIdentifier(), executionId, this.script.getScriptId());
  }
}

/*
 * A background task that sends one plugin input value for a named system to the server and returns
 * the client's result as the task result. It reads the plugin class name, input id and item type
 * from the PluginItem given at construction.
 */
package app.remote;

import android.content.Context;
import android.os.AsyncTask;

import com.prilatix.data.types.plugin.PluginItem;
import com.prilatix.data.types.plugin.PluginItemTypeEnum;

public final class PluginRunTask extends AsyncTask {
  private Context context;
  private String name;
  private PluginItem item;
  private String inputValue;

  public PluginRunTask(Context context, String systemName, PluginItem item, String inputValue) {
    this.context = context;
    this.name = systemName;
    this.item = item;
    this.inputValue = inputValue;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // A new client is built from the stored context on the background thread each time the task
    // runs, and the params array is never read.
    ComputerMonitorClient client = new ComputerMonitorClient(this.context);
    PluginItem item = this.item;
    String pluginClassName = item.PluginClassName;
    String inputId = item.InputId;
    PluginItemTypeEnum type = item.Type;
    String inputValue = this.inputValue;
    return client.setPluginInputValue(this.name, pluginClassName, inputId, type, inputValue);
  }
}

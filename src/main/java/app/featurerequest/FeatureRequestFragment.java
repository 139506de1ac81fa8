/*
 * Shows a web page whose address comes from the selected instance's app settings. setupContext
 * reads and normalizes the address, loadInBackground returns an empty placeholder with caching
 * off, and buildHtml hands the stored address back instead of building markup from the loaded
 * result.
 */
package app.featurerequest;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.actions.AppSettings;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

import app.remote.ComputerMonitorClient;

import app.loaders.HtmlController;

public final class FeatureRequestFragment extends HtmlController {
  private String requestUrl;

  @Override
  public void setupContext(Bundle state, Bundle args) {
    super.setupContext(state, args);
    AppSettings properties =
        InstanceManager.INSTANCE.getSelectedInstance().getAppSettings();

    // With no settings, requestUrl stays null and buildHtml returns null.
    if (properties != null) {
      requestUrl = properties.getRequestFeatureURL();

      if (requestUrl == null) {
        throw new NullPointerException("Url can't be null!");
      }
      if (!requestUrl.startsWith("https://") && !requestUrl.startsWith("http://")) {
        requestUrl = "https://" + requestUrl;
      }
    }
  }

  @Override
  protected String buildHtml(Serializable result) {
    return requestUrl;
  }

  @Override
  public String getTitle2() {
    return getString2(R.string.feature_request);
  }

  @Override
  protected Serializable loadInBackground(ComputerMonitorClient client) {
    disableCache();
    return "";
  }

  // the page's address is shown although loadInBackground turned the cache off, which drops
  // unforced results
  @Override
  protected void onDataLoaded(LoaderData result, boolean force) {
    super.onDataLoaded(result, true);
  }
}

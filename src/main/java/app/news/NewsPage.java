/*
 * A page whose background load returns an empty string, whose built content is the news_url string
 * resource, and whose title is the News string resource.
 */
package app.news;

import com.prilatix.R;

import java.io.Serializable;

import app.remote.ComputerMonitorClient;

import app.loaders.HtmlController;

public final class NewsPage extends HtmlController {
  @Override
  protected final String buildHtml(Serializable object) {
    String baseUrl = (String) object;
    return this.getContext().getString(R.string.news_url);
  }

  @Override
  public final String getTitle2() {
    return this.getString2(R.string.News);
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    return "";
  }
}

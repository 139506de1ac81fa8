/*
 * Describes a menu entry: its enabled state, its icon resource, and a title and summary resolved
 * from Resources.
 */
package app.remote;

import android.content.res.Resources;

public interface MenuItemInfo {
  boolean isEnabled();

  String getTitle(Resources resources);

  int getIconResId();

  String getSummary(Resources resources);
}

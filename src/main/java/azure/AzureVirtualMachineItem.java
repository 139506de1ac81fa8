/*
 * Shows a virtual machine instance as a list row that is always enabled, titled by its name and
 * summarised by its status text. Rather than a fixed icon resource, it builds a drawable in
 * getIcon whose shape and colour follow the machine's current status.
 */
package azure;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.azure.AzureVirtualMachineInstance;

import app.adhoc.BaseListItem;

import ad.ui.IconLoader;

public final class AzureVirtualMachineItem extends BaseListItem<AzureVirtualMachineInstance> {
   public AzureVirtualMachineItem(Object obj) {
      super(obj);
   }

   @Override
   public final int getIconResId() {
      // Returns -1 instead of a drawable id; the status-dependent icon comes from getIcon.
      return -1;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final String getSummary(Resources resources) {
      return data.getStatusString();
   }

   @Override
   public final String getTitle(Resources resources) {
      return data.getName();
   }

   @Override
   public final Drawable getIcon(Context context) {
      int resid, color;
      // Running gives a positive play icon, starting a neutral play icon, stopped a negative stop
      // icon and failed start a negative cross icon; any other status falls back to a neutral stop
      // icon.
      switch (data.getStatus()) {
         case RUNNING:
            resid = R.drawable.play_circle;
            color = R.color.positive;
            break;
         case STARTING:
            resid = R.drawable.play_circle;
            color = R.color.neutral;
            break;
         case STOPPED:
            resid = R.drawable.stop_circle;
            color = R.color.negative;
            break;
         case FAILED_STARTING:
            resid = R.drawable.times_circle;
            color = R.color.negative;
            break;
         default:
            resid = R.drawable.stop_circle;
            color = R.color.neutral;
      }
      // IconLoader pairs the chosen drawable with the chosen colour resource.
      Drawable dr = IconLoader.loadIcon(context, resid, color);
      return dr;
   }
}

/*
 * Shows a subscription record as a list row that is always enabled, titled by its name, summarised
 * by its description, with a fixed drawable icon.
 */
package azure;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.azure.AzureSubscription;

import app.adhoc.BaseListItem;

public final class AzureSubscriptionItem extends BaseListItem<AzureSubscription> {
   public AzureSubscriptionItem(Object obj) {
      super(obj);
   }

   @Override
   public final int getIconResId() {
      return R.drawable.azuresubsc64;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final String getSummary(Resources resources) {
      // Reads straight from the wrapped record; the Resources argument is not consulted.
      return data.getDescription();
   }

   @Override
   public final String getTitle(Resources resources) {
      return data.getName();
   }
}

/*
 * Presents a ReportItem as a list row whose icon follows the item type and whose title colour
 * follows the item style. The title and summary come from the item's title and subtitle.
 */
package ui.report;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adhoc.BaseListItem;

import com.prilatix.R;
import com.prilatix.data.types.report.ReportItem;
import com.prilatix.data.types.report.ReportItemStyle;

public final class ReportItemRow extends BaseListItem<ReportItem> {
   @Override
   public final boolean isEnabled() {
      boolean enabled;
      // Only items with at least one subgroup are enabled; a null or empty subgroup list disables
      // the row.
      if (((ReportItem)this.data).getSubGroups() != null && ((ReportItem)this.data).getSubGroups().size() > 0) {
         enabled = true;
      } else {
         enabled = false;
      }

      return enabled;
   }

   @Override
   public final String getTitle(Resources resources) {
      return ((ReportItem)this.data).getTitle();
   }

   @Override
   public final int getIconResId() {
      // Computer and software items get their own icons, and every other type falls back to the
      // chart icon.
      switch(((ReportItem)this.data).getItemType()) {
      case COMPUTER:
         return R.drawable.pc_online;
      case SOFTWARE:
         return R.drawable.archive;
      default:
         return R.drawable.file_chart_line;
      }
   }

   @Override
   public final String getSummary(Resources resources) {
      return ((ReportItem)this.data).getSubTitle();
   }

   @Override
   public final void bindView(View view) {
      super.bindView(view);
      TextView nameView = (TextView)view.findViewById(R.id.name);
      // Information-style items keep the layout's colour. Critical items use the negative colour,
      // and any other style uses the intermediate one.
      if (((ReportItem)this.data).getItemStyle() != ReportItemStyle.INFORMATION) {
         nameView.setTextColor(((ReportItem)this.data).getItemStyle() == ReportItemStyle.CRITICAL ? ContextCompat.getColor(view.getContext(), R.color.negative) : ContextCompat.getColor(view.getContext(), R.color.intermediate));
      }

   }

   public ReportItemRow(Object item) {
      super(item);
   }
}

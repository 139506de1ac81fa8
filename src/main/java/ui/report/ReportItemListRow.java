/*
 * Presents a ReportItemList as an always-enabled row with the chart icon, using its name as the
 * title and its description as the summary. The stable id is the list's id cast to long.
 */
package ui.report;

import android.content.res.Resources;

import app.adhoc.BaseListItem;

import com.prilatix.R;
import com.prilatix.data.types.report.ReportItemList;

public final class ReportItemListRow extends BaseListItem<ReportItemList> {
   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final String getTitle(Resources resources) {
      return ((ReportItemList)this.data).getName();
   }

   @Override
   public final int getIconResId() {
      return R.drawable.file_chart_line;
   }

   @Override
   public final String getSummary(Resources resources) {
      return ((ReportItemList)this.data).getDescription();
   }

   @Override
   public final long getStableId() {
      return (long)((ReportItemList)this.data).getId();
   }

   public ReportItemListRow(Object item) {
      super(item);
   }
}

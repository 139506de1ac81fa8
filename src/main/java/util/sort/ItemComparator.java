/*
 * Orders SortableReportItem objects by delegating to SortableReportItem.compareItems; any other
 * argument type fails with a ClassCastException.
 */
package util.sort;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      SortableReportItem firstItem = (SortableReportItem)first;
      SortableReportItem secondItem = (SortableReportItem)second;
      return SortableReportItem.compareItems(firstItem, secondItem);
   }
}

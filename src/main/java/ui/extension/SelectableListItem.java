/*
 * Extends RowItemBase without adding any members of its own.
 */
package ui.extension;

import ui.list.RowItemBase;

public interface SelectableListItem extends RowItemBase {
}

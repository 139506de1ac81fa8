/*
 * Holds its own copy of a list together with a count, with equality and hashing based on the items
 * alone.
 */
package dataset.keys;

import java.util.ArrayList;

final class IndexedList {
	private final ArrayList items;
	private final int count;
	

	IndexedList(int index, ArrayList indexes) {
		super();
		// Copies the list so later adds or removes on the caller's list do not change this one.
		items = new ArrayList(indexes);
		this.count = index;
	}

	final ArrayList getItems() {
		return items;
	}
	
	final int getCount() {
		return count;
	}
	
	final boolean sameItems(ArrayList cmp) {
		return items.equals(cmp);
	}

	/*
	 * Only the items are compared; the count is ignored.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof IndexedList){
			IndexedList other = (IndexedList) obj;
			return items.equals(other.items);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Depends only on items, matching equals.
		return items.hashCode() ^ Boolean.FALSE.hashCode();
	}

	@Override
	public final String toString() {
		return "{ " + items + " }";
	}
}

package util;

import java.util.Comparator;

/** A comparator of list items; subclasses write the order in {@link #compareItems}. */
public abstract class BaseComparator implements Comparator<Object> {
    public abstract int compareItems(Object first, Object second);

    @Override
    public int compare(Object first, Object second) {
        return compareItems(first, second);
    }
}

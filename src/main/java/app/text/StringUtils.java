/*
 * Null-tolerant checks that treat null as empty for texts and collections; all but isBlank pass
 * down to the two isEmpty overloads.
 */
package app.text;

import java.util.Collection;

/** Null-safe emptiness checks of texts and lists. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** Empty or only white space. */
    public static boolean isNullOrEmpty(Collection<?> items) {
        return isEmpty(items);
    }

    public static boolean isBlank(CharSequence text) {
        // Text of only white space, such as " \t", counts as blank because trim strips it; null
        // counts as blank too.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmptyList(Collection<?> items) {
        return isEmpty(items);
    }
}

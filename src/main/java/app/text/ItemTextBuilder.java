package app.text;

import android.content.res.Resources;

import java.util.List;

/** Builds the multi-line texts of list rows, one labelled value a line. */
public final class ItemTextBuilder {
    private ItemTextBuilder() {
    }

    /** Appends the formatted string resource, then the separator. */
    public static StringBuilder appendFormatted(Resources resources, int resId, Object[] args, StringBuilder builder, String separator) {
        return builder.append(resources.getString(resId, args)).append(separator);
    }

    public static StringBuilder append(Resources resources, int resId, Object[] args, StringBuilder builder, String separator) {
        return appendFormatted(resources, resId, args, builder, separator);
    }

    /** The item at this place from the end: 1 is the last one. */
    public static <T> T getFromEnd(int position, List<T> items) {
        return items.get(items.size() - position);
    }

    public static <T> T fromEnd(int position, List<T> items) {
        return getFromEnd(position, items);
    }
}

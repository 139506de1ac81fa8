package android.support.v4.media;

import java.util.List;

import app.adhoc.FooterItem;

/**
 * The app's own list helper (it only shares the package of an old support library): the
 * screens end their lists with a footer row that counts the items, e.g. "12 services found".
 */
public final class ListHelper {
    private ListHelper() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void addCountFooter(String text, List items) {
        items.add(new FooterItem(text));
    }
}

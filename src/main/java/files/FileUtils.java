package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** Name and size of a file that a content or file URI points at. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's display name, else the last segment of the URI. */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            }
        }
        return uri.getLastPathSegment();
    }

    /** The size in bytes, or 0 where it is not known. */
    public static long getFileSize(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            }
            return 0;
        }
        String path = uri.getPath();
        return path == null ? 0 : new java.io.File(path).length();
    }

    public static long getSize(Context context, Uri uri) {
        return getFileSize(context, uri);
    }
}

package app.util3;

import android.util.Base64;

/** Decoding of the base64 data that the server sends (images, files). */
public final class CodecUtil {
    private CodecUtil() {
    }

    /** Base64 text to bytes; flags are android.util.Base64's (0 = DEFAULT). */
    public static byte[] decode(int flags, String input) {
        return Base64.decode(input, flags);
    }
}

package app.util;

import java.io.IOException;
import java.io.OutputStream;

import app.util3.CodecUtil;

/** Writing of the encoded data that the server sends into streams. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Writes the bytes of base64 text to out; text that is not base64 throws IOException. */
    public static void decode(String base64, OutputStream out) throws IOException {
        try {
            out.write(CodecUtil.decode(0, base64));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}

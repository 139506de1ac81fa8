/*
 * A shared Closeable whose close() does nothing. It can be used wherever a Closeable is required
 * but nothing needs releasing.
 */
package app.util;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    private static final NoOpCloseable instance;

    static {
        instance = new NoOpCloseable();
    }

    public static NoOpCloseable getInstance() {
        return NoOpCloseable.instance;
    }


    public final void close() {
    }
}

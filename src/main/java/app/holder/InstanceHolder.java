/*
 * Holds one shared, eagerly created DefaultInstance, returned by every getInstance call.
 */
package app.holder;

public final class InstanceHolder<R> {
    private static final DefaultInstance INSTANCE = new DefaultInstance<>();

    public static DefaultInstance getInstance() {
        return INSTANCE;
    }

    public static final class DefaultInstance<R> implements Instance<R> {}
}

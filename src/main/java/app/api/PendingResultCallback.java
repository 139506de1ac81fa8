package app.api;

/**
 * @param <R> the result type
 */
public interface PendingResultCallback<R extends Result> {
    /**
     * Takes no arguments, so the ready result is not passed in.
     */
    void notifyReady();
}

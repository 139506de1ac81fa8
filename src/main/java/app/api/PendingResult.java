package app.api;

/**
 * @param <R> the type of result provided
 */
public abstract class PendingResult<R extends Result> {

    /**
     * Takes no arguments, so completion passes no result value.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}

package app.callbacks;

/** Told of an error that a piece of work met. */
public interface ErrorCallback {
    void onError(Exception exception);
}

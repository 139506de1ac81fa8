package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's task (the Play Core library is not served here; see
 * ReviewManagerFactory): a finished result that calls its listeners at once.
 */
public final class Task<T> {
    private final boolean successful;
    private final T result;

    Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    /** A task that finished without a result: what the stand-in's services answer. */
    public static <T> Task<T> failed() {
        return new Task<>(false, null);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}

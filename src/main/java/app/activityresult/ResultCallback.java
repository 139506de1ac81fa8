package app.activityresult;

/**
 * Receives a result handed back to a screen (ActivityResultHandler gets an ActivityResult).
 */
public interface ResultCallback {
    void onResult(Object result);
}

package data;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import app.loaders.LoadListener;
import app.remote.ComputerMonitorClient;

import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

/**
 * Loads one screen's result through ComputerMonitorClient on a worker thread and turns it, or the
 * client's error message, into the screen's data holder D on the main thread. The last good result T is kept.
 * The loader is its own LoaderManager callback: the manager starts, restarts and destroys it.
 */
public abstract class DataLoader<D extends LoaderData, T extends Serializable> extends AsyncTaskLoader<D>
        implements LoaderManager.LoaderCallbacks<D> {
    private final String key;
    private volatile boolean running;
    private volatile T result;
    private volatile String error;
    private volatile T loaded;
    private LoadListener<D> listener;

    public DataLoader(Context context, int loaderId, String key) {
        super(context);
        this.key = key;
    }

    // runs on the worker thread
    protected abstract T loadInBackground(ComputerMonitorClient client);

    // the holder shown before anything was loaded
    protected abstract D createDefaultData();

    // the holder for a result, or for the error message when the load failed
    protected abstract D createResult(T data, String errorMessage);

    @Override
    public final D loadInBackground() {
        T data = null;
        String errorMessage;
        try {
            ComputerMonitorClient client = new ComputerMonitorClient(getContext());
            data = loadInBackground(client);
            errorMessage = data == null ? client.getErrorMessage() : null;
        } catch (RuntimeException e) {
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        if (data != null && !isLoadInBackgroundCanceled()) {
            result = data;
        }
        error = errorMessage;
        loaded = data;
        // a cancelled load leaves the flag to the load that replaces it (or to the cancel)
        if (!isLoadInBackgroundCanceled()) {
            running = false;
        }
        // the screen's holder is filled on the main thread, in deliverResult
        return null;
    }

    @Override
    protected void onStartLoading() {
        // the held result shows at once; a new load follows, unless one is already under way
        // (start() began it before the loader manager starts the loader again)
        if (result != null) {
            deliverResult(createResult(result, null));
        }
        if (!running) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        running = true;
        super.onForceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
        running = false;
    }

    @Override
    protected void onReset() {
        cancelLoad();
        running = false;
    }

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            return;
        }
        data = holder(data);
        if (listener != null) {
            listener.onLoaded(data);
        }
        super.deliverResult(data);
    }

    // a finished load delivers null: its holder is built here, on the main thread
    protected final D holder(D data) {
        return data != null ? data : createResult(loaded, error);
    }

    public final void start() {
        startLoading();
    }

    // after cancelLoad no load is under way or waiting
    public final void cancel() {
        cancelLoad();
        running = false;
    }

    // stops a load under way, so that its answer never lands, and drops the held result
    public final void clear() {
        cancel();
        result = null;
    }

    public final boolean isRunning() {
        return running;
    }

    public final boolean isLoading() {
        return running;
    }

    public final T getResult() {
        return result;
    }

    public final T getData() {
        return result;
    }

    public final void setResult(T result) {
        this.result = result;
    }

    public final String getError() {
        return error;
    }

    public final String getKey() {
        return key;
    }

    public final void setListener(LoadListener<D> listener) {
        this.listener = listener;
    }

    /**
     * Takes a result that was stored for this loader (null leaves the held one).
     */
    @SuppressWarnings("unchecked")
    public final void restoreResult(Serializable stored) {
        if (stored != null) {
            result = (T) stored;
        }
    }

    // shows the message in place of the result until the next load delivers
    public final void setMessage(String message) {
        deliverResult(createResult(null, message));
    }

    // shows the held result again, after it was changed in place
    public final void notifyDataChanged() {
        deliverResult(result != null ? createResult(result, null) : createDefaultData());
    }

    @Override
    public final Loader<D> onCreateLoader(int id, Bundle args) {
        return this;
    }

    @Override
    public final void onLoadFinished(Loader<D> loader, D data) {
    }

    @Override
    public final void onLoaderReset(Loader<D> loader) {
    }
}

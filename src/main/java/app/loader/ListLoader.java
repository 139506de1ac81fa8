package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import app.adhoc.ListItem;
import app.remote.ComputerMonitorClient;

import com.prilatix.PcMonitorApp;

import java.util.ArrayList;

/**
 * Loads one server answer in the background and turns it into list rows on delivery. Subclasses
 * say what to fetch and how to show it; a failed fetch is delivered as a result with its error.
 */
public abstract class ListLoader<D> extends AsyncTaskLoader<ListLoader.ScopeLoadResult<D>> {

    /** The fetched data or the error of the fetch, and the rows built from them. */
    public static final class ScopeLoadResult<D> {
        private final D data;
        private final Exception error;
        private ArrayList<ListItem<?>> items = new ArrayList<>();

        ScopeLoadResult(D data, Exception error) {
            this.data = data;
            this.error = error;
        }

        public D getData() {
            return data;
        }

        public Exception getError() {
            return error;
        }

        public boolean hasError() {
            return error != null;
        }

        public ArrayList<ListItem<?>> getItems() {
            return items;
        }
    }

    public ListLoader(Context context) {
        super(context);
    }

    protected abstract D fetchScopes(ComputerMonitorClient wsClient);

    /** Runs on the main thread, when the result is delivered. */
    protected abstract ArrayList<ListItem<?>> buildItems(ScopeLoadResult<D> result);

    /** Names this loader's cached result: "bdl-" and this key. */
    public String getKey() {
        return String.valueOf(getId());
    }

    /** Loads again, now when started, or at the next start; a cached result is delivered again. */
    public void refresh() {
        onContentChanged();
    }

    /**
     * The result is kept in the app's attributes under "bdl-" and the key until the owner removes
     * it, so a reload (or a recreated owner) gets it again without a fetch. Failures are kept too.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ScopeLoadResult<D> loadInBackground() {
        Object cached = PcMonitorApp.getAttribute("bdl-" + getKey());
        if (cached instanceof ScopeLoadResult) {
            return (ScopeLoadResult<D>) cached;
        }
        ScopeLoadResult<D> result;
        ComputerMonitorClient client = new ComputerMonitorClient(getContext());
        try {
            D data = fetchScopes(client);
            result = new ScopeLoadResult<>(data, client.getLastException());
        } catch (Exception e) {
            result = new ScopeLoadResult<>(null, e);
        }
        PcMonitorApp.putAttribute("bdl-" + getKey(), result);
        return result;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public void deliverResult(ScopeLoadResult<D> result) {
        if (result != null) {
            result.items = buildItems(result);
        }
        super.deliverResult(result);
    }
}

/*
 * Loads dialog data off the main thread and keeps one result per loader id in the application
 * attribute store, so later loads with the same id reuse it until clearCache removes it.
 * Subclasses supply fetchData, which queries a DataRequest, and buildItems, which turns the result
 * into list items.
 */
package com.prilatix.ui.load;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.prilatix.PcMonitorApp;
import com.prilatix.data.DataRequest;
import com.prilatix.ui.fragments.dialogs.SystemScopeDialog;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseDialogLoader extends AsyncTaskLoader {
	private static final String TAG = SystemScopeDialog.class.getSimpleName();
	
	public BaseDialogLoader(Context context) {
		super(context);
	}	

	@Override
	public Object loadInBackground() {
		LoadResult result = buildResult();
		
		return result;
	}
	
	// Returns the cached result for this loader id, or fetches and caches a new one
	private LoadResult buildResult() {
		LoadResult result;
		result = (LoadResult) PcMonitorApp.getAttribute("bdl-" + getId());
		
		if (result == null) {
			try {
				DataRequest request = new DataRequest(getContext());
				Serializable data = fetchData(request);
				if (data == null) {
					// A null fetch becomes an error result, using the request's own error when it
					// has one, so callers get a LoadResult rather than null.
					result = new LoadResult(request.getError() == null ? new Exception("Data not available.") : request.getError());
				}
				else {
					result = new LoadResult(data);
				}
			} catch (Exception ex) {
				result = new LoadResult(ex);
			}
			// Items are built and cached for error results too, so a failure is reused until
			// clearCache.
			result.items = buildItems(result);
			PcMonitorApp.putAttribute("bdl-" + getId(), result);
		}
		
		return result;
	}
	
	public final void clearCache() {
		PcMonitorApp.removeAttribute("bdl-" + getId());
	}

	protected abstract Serializable fetchData(DataRequest request);
	protected abstract ArrayList buildItems(LoadResult result);
}

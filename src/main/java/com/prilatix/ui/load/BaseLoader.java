/*
 * Drives a LoaderManager load for an activity and hands each outcome to the subclass as LoaderData
 * through onDataDelivered. onCreateLoader starts a DataLoader at once and marks the load in
 * progress; onLoadFinished converts the delivered object with the current extra and clears the
 * flag. load() redelivers the held result without starting new work, and setResultCached can also
 * store the result in the application attribute store under the loader id.
 */
package com.prilatix.ui.load;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.prilatix.PcMonitorApp;
import com.prilatix.data.DataRequest;
import com.prilatix.ui.activity.BaseActivity;

import java.io.Serializable;

public abstract class BaseLoader implements LoaderManager.LoaderCallbacks {
	
	protected DataRequest dataSource;
	BaseActivity activity;
	int loaderId;
	
	String extra;
	boolean loading = false;
	private boolean loaderCreated = false;
	Serializable result = null;

	public BaseLoader(BaseActivity activity, int loaderId) {
		this.activity = activity;
		this.loaderId = loaderId;
	}
	
	public final Serializable getResult() {
		return result;
	}
	
	public final void setResult(Serializable value) {
		setResultCached(value, false);
	}
	
	public final void setResultCached(Serializable value, boolean force) {
		result = value;
		if (force) {
			PcMonitorApp.putAttribute(loaderId, result);
		}
	}
	
	public final String getExtra() {
		return extra;
	}

	@Override
	public Loader onCreateLoader(int arg0, Bundle arg1) {
		loaderCreated = true;
		AsyncTaskLoader loader = new DataLoader(this, activity);
		
		// forceLoad starts the background work immediately instead of waiting for onStartLoading
		// to trigger it.
		loader.forceLoad();
		
		loading = true;
		
		return loader;
	}
	
	public final boolean isLoading() {
		return loading;
	}
	
	@Override
	public void onLoadFinished(Loader arg0, Object arg1) {
		onDataDelivered(
			createDataFrom(
				(Serializable) arg1, 
				extra
			)
		);
		
		loading = false;
	}
	
	public abstract void onDataDelivered(LoaderData data);

	@Override
	public void onLoaderReset(Loader arg0) {
	}
	
	public final void load() {
		// With neither a result nor an extra, the subclass builds its default data; otherwise the
		// held result and extra are converted, even if the result is null.
		if (result == null && extra == null) {
			onDataDelivered(createData());
		}
		else {
			onDataDelivered(createDataFrom(result, extra));
		}
	}
	
	public final void clearExtra() {
		extra = null;
	}
	
	protected abstract LoaderData createData();
	protected abstract LoaderData createDataFrom(Serializable data, String extra);
	
	protected abstract Serializable fetchData(DataRequest request);
	
	public final void resetLoading() {
		loading = false;
	}
}

/*
 * Remembers the last delivered result so a restarted loader redelivers it once; results arriving
 * after reset are dropped.
 */
package com.prilatix.ui.load;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

public abstract class NewBaseLoader extends AsyncTaskLoader {

	private Object pendingResult = null;
	private boolean hasResult = false;
	
	public NewBaseLoader(Context context) {
		super(context);
	}
	
	@Override
	public void deliverResult(Object result) {
		if (isReset()) {
			// The loader has been reset; the result is dropped
		} 
		else {
			hasResult = true;
			pendingResult = result;
			super.deliverResult(result);
		}
	}
	
	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		if (hasResult) {
			deliverResult(pendingResult);
			// Cleared after the call because deliverResult sets it back to true; otherwise every
			// start would redeliver it.
			hasResult = false;
		}
	}

}

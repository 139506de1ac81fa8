/*
 * Receives an activity result and forwards it, together with its host, to the static handler on
 * DiagnosticLoggingController.
 */
package app.diagnostics;

import androidx.activity.result.ActivityResult;

import app.activityresult.ResultCallback;
import app.loaders.BaseListController;

import com.prilatix.PcMonitorApp;

public final class ActivityResultHandler implements ResultCallback, PcMonitorApp.MessageTarget {

	public ActivityResultHandler(BaseListController host) {
		this.host = host;
	}

	public final BaseListController host;

	@Override
	public void onResult(Object result) {
		// Both casts assume the host is a DiagnosticLoggingController and the result an
		// ActivityResult; otherwise this throws ClassCastException.
		DiagnosticLoggingController.handleResult((DiagnosticLoggingController) host, (ActivityResult) result);
	}
}

/*
 * Receiver that, when a broadcast arrives with a non-null context and a network is reported
 * available, enqueues the charts widget work and then the systems widget work.
 */
package com.prilatix;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util3.AppWidgetUpdater;
import app.util3.ConnectivityUtils;

/**
 * Enqueues the widget work when a network is available.
 */
public class NetworkStateChangedReceiver extends BaseFirebaseLoggingBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && ConnectivityUtils.isNetworkAvailable(context)) {
            try {
                AppWidgetUpdater.enqueueChartsWidgetWork(context);
                AppWidgetUpdater.enqueueSystemsWidgetWork(context);
            } catch (IllegalStateException exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
    }
}

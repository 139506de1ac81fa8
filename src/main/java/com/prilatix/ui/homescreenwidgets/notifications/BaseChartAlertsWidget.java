/*
 * Shared provider for the chart-alert widgets of every size. Each subclass supplies a worker
 * class, a work tag and a SizeClass, and these callbacks use them with WorkManager. Enabling
 * schedules a unique periodic update, and an options change enqueues one extra run of the same
 * worker. Deleting or disabling cancels work by tag and removes the size's stored chart ids from
 * the selected InstanceSettings.
 */
package com.prilatix.ui.homescreenwidgets.notifications;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.data.SizeClass;

import com.prilatix.preferences.InstanceManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public abstract class BaseChartAlertsWidget extends AppWidgetProvider {
    public static final int defaultValue = 0;


    /**
     * Converts dp to pixels by the screen density. For example, 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(float f, Context context) {
        return f * context.getResources().getDisplayMetrics().density;
    }

    protected abstract Class<? extends ListenableWorker> getWorkerClass();
    protected abstract String getWorkTag();
    protected abstract SizeClass getWidgetSize();

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions) {

        final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(this.getWorkerClass());
        // One extra run of the size's worker, separate from the periodic schedule.
        WorkRequest request = builder.build();
        final WorkManagerImpl inst = WorkManagerImpl.getInstance(context);
        inst.enqueue(request);
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("myLogs", "onDeleted " + Arrays.toString(appWidgetIds));
        // The tag joins the work tag and the first id with a comma. For example, ids [42] give
        // "UPDATE_NOTIFICATIONS_WIDGET_BIG_WORKER_TAG,42".
        WorkManagerImpl.getInstance(context).cancelAllWorkByTag(this.getWorkTag() + "," + String.valueOf(appWidgetIds[0]));
        InstanceManager.getSelectedInstance().removeChartIds(this.getWidgetSize(), appWidgetIds[0]);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("myLogs", "onDisabled");
        InstanceManager.getSelectedInstance().removeChartIdsOfType(this.getWidgetSize());
        // Cancels all work carrying the plain size tag, which includes the periodic request added
        // in onEnabled.
        WorkManagerImpl.getInstance(context).cancelAllWorkByTag(this.getWorkTag());
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("myLogs", "onEnabled");

        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Uses WorkManager's minimum interval and flex of 15 and 5 minutes. KEEP leaves an already
        // scheduled request under the same name untouched instead of replacing it.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(getWorkerClass(),
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, timeUnit, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS, timeUnit);
        PeriodicWorkRequest request = (PeriodicWorkRequest) builder.addTag(getWorkTag()).build();
        WorkManagerImpl inst = WorkManagerImpl.getInstance(context);
        // Each size subclass uses its own name, built from its work tag.
        inst.enqueueUniquePeriodicWork("Update charts widgets " + getWorkTag(), ExistingPeriodicWorkPolicy.KEEP, request);
    }
}

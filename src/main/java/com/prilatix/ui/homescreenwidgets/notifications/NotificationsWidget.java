/*
 * Widget provider for the notifications list. onUpdate points each widget's list at
 * RemoteViewsNotificationsService and enqueues one run of UpdateNotificationsWidgetWorker.
 * onEnabled replaces any tagged work with a fresh periodic request, and onDisabled cancels it
 * under the same tag. onDeleted only logs.
 */
package com.prilatix.ui.homescreenwidgets.notifications;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.prilatix.R;
import com.prilatix.workmanager.UpdateNotificationsWidgetWorker;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class NotificationsWidget extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, final int[] appWidgetIds) {
        super.onUpdate(context, manager, appWidgetIds);
        // Each widget's list takes its rows from RemoteViewsNotificationsService, which gets the
        // widget id with the intent.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notifications_widget);
            views.setRemoteAdapter(R.id.notificationsList, new Intent(context, RemoteViewsNotificationsService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            manager.updateAppWidget(appWidgetId, views);
        }
        // One worker run per onUpdate call, shared by all the ids passed in.
        final WorkRequest build = new OneTimeWorkRequest.Builder(UpdateNotificationsWidgetWorker.class).build();
        final WorkManagerImpl inst = WorkManagerImpl.getInstance(context);
        inst.enqueue(build);
        Log.d("myLogs", "onUpdate " + Arrays.toString(appWidgetIds));
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("myLogs", "onEnabled");

        final WorkManagerImpl inst0 = WorkManagerImpl.getInstance(context);
        // Cancelling first matters because plain enqueue adds a new request on every call, so
        // repeated enabling would otherwise stack periodic workers.
        inst0.cancelAllWorkByTag("UPDATE_NOTIFICATIONS_WIDGET_WORKER_TAG");

        // Runs every 15 minutes, within a 5-minute flex window at the end of each period.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(UpdateNotificationsWidgetWorker.class, 15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES);
        final PeriodicWorkRequest build = (PeriodicWorkRequest) builder.addTag("UPDATE_NOTIFICATIONS_WIDGET_WORKER_TAG").build();
        final WorkManagerImpl inst = WorkManagerImpl.getInstance(context);
        inst.enqueue(build);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("myLogs", "onDeleted " + Arrays.toString(appWidgetIds));
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("myLogs", "onDisabled");
        final WorkManagerImpl inst = WorkManagerImpl.getInstance(context);
        // Uses the same tag as onEnabled, so the periodic request is removed once no widgets
        // remain.
        inst.cancelAllWorkByTag("UPDATE_NOTIFICATIONS_WIDGET_WORKER_TAG");
    }
}

/*
 * Supplies the rows of the notifications widget's list. Each onGetViewFactory call returns a
 * NotificationsViewFactory. The host calls onDataSetChanged to reload the notifications from the
 * selected instance's stored JSON, then getCount and getViewAt to build one row per notification.
 * Each row shows the date, the message, the relative age, an unread marker and a priority icon.
 */
package com.prilatix.ui.homescreenwidgets.notifications;

import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.prilatix.R;
import com.prilatix.data.types.notification.Notification;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;

import java.util.ArrayList;
import java.util.Arrays;

import app.adhoc.DateFormatter;

import app.converters.PriorityIconMapper;

import app.messages.MessageBuilder;

public class RemoteViewsNotificationsService extends RemoteViewsService {

    /**
     * Shared by every factory of this service, since the factory is an inner class and reads it
     * through the outer instance.
     */
    private final PriorityIconMapper priorityIconMapper = new PriorityIconMapper();

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each factory gets the application context for building its rows.
        return new NotificationsViewFactory(this.getApplicationContext(), intent);
    }

    final class NotificationsViewFactory implements RemoteViewsFactory {
        /**
         * Filled only by onDataSetChanged, so it stays empty and getCount returns 0 until the
         * first load.
         */
        ArrayList<Notification> notifications = new ArrayList<>();
        private Context context;

        public NotificationsViewFactory(Context context, Intent intent) {
            this.context = context;
            intent.getIntExtra("appWidgetId", 0);
        }
        @Override
        public final RemoteViews getLoadingView() {
            // Returning null lets the host show its default loading view.
            return null;
        }

        @Override
        public final int getViewTypeCount() {
            return 1;
        }

        @Override
        public final long getItemId(int position) {
            // The position serves as the id. With hasStableIds false, the host does not expect an
            // id to stay with the same notification across reloads.
            return position;
        }

        @Override
        public final boolean hasStableIds() {
            return false;
        }

        @Override
        public final void onCreate() {
        }

        @Override
        public final void onDataSetChanged() {
            Gson gson = new Gson();
            // Cleared first so a reload replaces the previous list instead of appending to it.
            notifications.clear();
            InstanceSettings inst = InstanceManager.getSelectedInstance();
            // Nothing stored (an empty setting) reads as no notifications.
            Notification[] stored = gson.fromJson(inst.getWidgetNotifications(), Notification[].class);
            if (stored != null) notifications.addAll(Arrays.asList(stored));
        }

        @Override
        public final void onDestroy() {
        }

        @Override
        public final int getCount() {
            return notifications.size();
        }

        @Override
        public final RemoteViews getViewAt(int position) {
            // Returns null for an invalid position or an empty list rather than indexing out of
            // range.
            if (position == AdapterView.INVALID_POSITION ||
                    notifications.size() == 0) return null;
            Notification notification = notifications.get(position);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_notification_widget);
            remoteViews.setTextViewText(R.id.dateTextView, DateFormatter.formatDateTime(notification.DateTime));
            remoteViews.setTextViewText(R.id.descriptionTextView, notification.Message);
            remoteViews.setTextViewText(R.id.agoTextView, MessageBuilder.buildAgoText(context, notification));
            // A read notification hides the marker with INVISIBLE (4), which keeps its space. An
            // unread one shows it with VISIBLE (0).
            remoteViews.setViewVisibility(R.id.unreadIndicatorImageView, notification.Read ? 4 : 0);
            remoteViews.setImageViewResource(R.id.statusImageView, priorityIconMapper.getIcon(notification.Priority));

            return remoteViews;
        }
    }

}

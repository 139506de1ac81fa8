/*
 * Builds and posts the app's alert notifications and two-factor prompts. On API 26+, initialize
 * allocates the shared channels list, passes each NotificationLevel to an AppActionConsumer, and
 * registers the collected channels; createChannel appends to that list, so it needs the list
 * allocated first. showNotification keeps at most five formatted recent alerts per instance in
 * InstanceSettings, updating them under a lock, and counts them by level. It then posts either a
 * single big-text notification or an inbox summary, with applySoundSettings adding sound only
 * before API 26. showTwoFactorNotification queues a JWT, posts a high-importance prompt, or opens
 * the activity directly.
 */
package com.prilatix;

import app.socket.AppActionConsumer;
import app.socket.PriorityLevels;
import app.sybefen.JwtQueue;
import app.util3.ResourceUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.mvvm.core.ui.util.NotificationPermissions;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;
import com.prilatix.preferences.SecureSettings;
import com.prilatix.ui.activity.AppActivity;
import com.prilatix.ui.activity.PcMonitorActivity;
import com.prilatix.ui.activity.SettingsActivity;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class NotificationHelper {

    /**
     * Guards the read, rewrite and count update of stored push history, so concurrent alerts for
     * one instance don't interleave.
     */
    private static final Object lock = new Object();

    /**
     * Raw list of NotificationChannel. It is null until initialize allocates it, and createChannel
     * appends to it.
     */
    private static ArrayList channels;


    /**
     * Creates one default-importance channel for a level and appends it to channels. The sound
     * preference key is PriorityLevels.levels[3 - priority], so priority 3 reads index 0 and
     * priority 0 reads index 3. The priority must lie in 0..3 for the index to exist.
     */
    public static void createChannel(PcMonitorApp pcMonitorApp, boolean vibrate, NotificationLevel notificationLevel) {
        String channelId = notificationLevel.getChannelId();
        String string = pcMonitorApp.getString(notificationLevel.getChannelNameRes());
        NotificationChannel notificationChannel = new NotificationChannel(channelId, string, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableVibration(vibrate);
        int index = notificationLevel.getPriority();
        Uri uri = null;
        SecureSettings preferences = PcMonitorApp.getPreferences();
        int level = index;
        String key = PriorityLevels.levels[3 - level];
        String value = preferences.preferences.getString(key, "System Default");
        // The stored name "Break" corresponds to the raw resource named "break1".
        if (value.equals("Break")) {
            value = "break1";
        }
        // Both of these values leave uri null, so setSound is not called.
        if (!value.equals("System Default") && !value.equals("No Sound")) {
            if (value.startsWith("pcm-sys-sound-")) {
                String uriString = value.substring(14, value.length());
                uri = Uri.parse(uriString);
            } else {
                String uriString = "android.resource://com.prilatix/raw/" + value.toLowerCase();
                uri = Uri.parse(uriString);
            }
        }
        if (uri != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().build();
            notificationChannel.setSound(uri, audioAttributes);
        }
        channels.add(notificationChannel);
    }

    /**
     * Adds newPart to sb. When more parts follow, it appends the comma separator and the part. For
     * the last part, the whole text so far is replaced by R.string.and formatted with the old text
     * and newPart.
     */
    private static void appendCount(StringBuilder sb, Context context, String newPart, boolean more) {
        if (more) {
            sb.append(ResourceUtils.getCommaSeparator(context));
            sb.append(newPart);
        } else {
            String oldContent = sb.toString();
            String replacedContent = ResourceUtils.getFormattedString(context, R.string.and, oldContent, newPart);
            sb.delete(0, sb.length()).append(replacedContent);
        }

    }

    /** Applies the configured sound and vibration on devices without notification channels. */
    private static void applySoundSettings(int level, Notification notification) {
        // From API 26 the channel's own settings control sound and vibration, so the notification
        // is left untouched.
        if (Build.VERSION.SDK_INT >= 26) {
            return;
        }
        SecureSettings preferences = PcMonitorApp.getPreferences();
        boolean vibrate = preferences.preferences.getBoolean("vibrateOnNotifications", false);
        // Only levels 0..3 index the preference array. Any other level falls to the else branch
        // and gets the default sound, plus vibration if enabled.
        if (level >= 0 && level < 4) {
            int preference = level;
            String key = PriorityLevels.levels[3 - preference];
            String sound = preferences.preferences.getString(key, "System Default");
            if (sound.equals("Break")) {
                sound = "break1";
            }
            if (sound.equals("System Default")) {
                if (vibrate) {
                    // Bit 2 is Notification.DEFAULT_VIBRATE and bit 1 is DEFAULT_SOUND.
                    notification.defaults |= 2;
                }
                notification.defaults |= 1;
                return;
            }
            // With "No Sound", neither the sound nor the vibration default is set.
            if (!sound.equals("No Sound")) {
                if (vibrate) {
                    notification.defaults |= 2;
                }
                // The URI is read the same way as in createChannel: a 14-character prefix for
                // system sounds, otherwise a lowercased raw resource name.
                if (sound.startsWith("pcm-sys-sound-")) {
                    notification.sound = Uri.parse(sound.substring(14, sound.length()));
                    return;
                } else {
                    notification.sound = Uri.parse("android.resource://com.prilatix/raw/" + sound.toLowerCase());
                    return;
                }
            }
        } else {
            if (vibrate) {
                notification.defaults |= 2;
            }
            notification.defaults |= 1;
        }
    }

    /**
     * Rebuilds only on API 26+, and only when the list is missing or doesn't hold exactly 4
     * channels. A fresh list is assigned before it is filled, and the vibrate preference is read
     * once for all levels.
     */
    static void initialize(PcMonitorApp pcMonitorApp) {
        if (Build.VERSION.SDK_INT >= 26) {
            ArrayList arrayList = channels;
            if (arrayList == null || arrayList.size() != 4) {
                channels = new ArrayList();
                boolean vibrate = PcMonitorApp.getPreferences().preferences.getBoolean("vibrateOnNotifications", false);
                ArrayList asReversed = new ArrayList(NotificationLevel.getEntries());
                // The levels are reversed, so the consumer sees them in the opposite order from
                // getEntries.
                Collections.reverse(asReversed);
                asReversed.forEach(new AppActionConsumer(pcMonitorApp, vibrate));
                ((NotificationManager) pcMonitorApp.getSystemService(NotificationManager.class)).createNotificationChannels(channels);
            }
        }
    }

    /**
     * Posts or updates the alert notification for one instance. It first broadcasts RECEIVED when
     * the alert targets the selected instance and team. It returns without permission or without a
     * message, then adds the new line to the stored history under lock. Finally it builds a single
     * or summary notification and posts it under an id derived from the instance.
     */
    public static void showNotification(Context context, FirebaseNotification notification) {
        boolean hasLowAlerts = true;
        if (context == null) {
            return;
        }

        InstanceSettings selectedInstance;
        String notificationInstanceName;
        InstanceManager instanceManager = InstanceManager.INSTANCE;
        selectedInstance = InstanceManager.getSelectedInstance();
        Integer currentTeamId = selectedInstance.getCurrentTeam();
        String currentInstanceId = selectedInstance.getInstanceId();
        // Without a resolvable instance name, the alert is matched against the default instance.
        String notificationInstanceId = "default_instance";

        notificationInstanceName = notification.getInstanceName();
        if (notificationInstanceName != null) {
            InstanceSettings instanceByName = InstanceManager.getInstanceByName(notificationInstanceName);
            if (instanceByName != null) {
                notificationInstanceId = instanceByName.getInstanceId();
            }
        }

        // This in-app broadcast is sent before the permission check, so it goes out even when
        // notifications cannot be shown. setPackage limits it to this app.
        if (currentInstanceId.equals(notificationInstanceId) && currentTeamId != null) {
            Collection teamIds = notification.getTeamIds();
            if (teamIds.contains(currentTeamId)) {
                Intent intent = new Intent("com.prilatix.notification.RECEIVED");
                intent.setPackage(PcMonitorApp.class.getPackage().getName());
                context.sendBroadcast(intent);
            }
        }

        if (!NotificationPermissions.hasNotificationPermission(context)) {
            return;
        }
        String status = notification.getMessage();
        // With a null message nothing is stored or shown, although the broadcast above may already
        // have been sent.
        if (status == null) {
            return;
        }

        InstanceSettings instanceSettings;

        String instanceName = notification.getInstanceName();
        int instanceCount = 0;
        if (instanceName != null) {
            instanceSettings = InstanceManager.getInstanceByName(instanceName);
        } else {
            instanceSettings = InstanceManager.getInstanceById("default_instance");
        }

        if (instanceSettings == null) {
            Log.w("onNotificationReceived", "Unable to get instance settings, returning");
            return;
        }

        List notificationList = new ArrayList();
        int fiveNotificationsMax = 0;
        int criticalAlertNum = fiveNotificationsMax;
        int elevatedAlertNum = fiveNotificationsMax;
        int normalAlertNum = fiveNotificationsMax;
        int lowAlertNum = fiveNotificationsMax;


        // The history is read, rewritten and counted in one critical section, so two alerts for
        // the same instance cannot both read the same old list.
        synchronized (lock) {
            instanceCount = instanceSettings.getPushNotificationsCount();

            // At most the first five stored entries are read. Each is counted by the "<b>" + label
            // prefix that this method writes below.
            for (int i =0; i < instanceCount && i < 5; i++) {
                String entry = instanceSettings.getPushNotification(i);
                notificationList.add(entry);

                if (entry.startsWith("<b>" + NotificationLevel.CRITICAL.getLabel(context))) {
                    criticalAlertNum++;
                } else if (entry.startsWith("<b>" + NotificationLevel.ELEVATED.getLabel(context))) {
                    elevatedAlertNum++;
                } else if (entry.startsWith("<b>" + NotificationLevel.NORMAL.getLabel(context))) {
                    normalAlertNum++;
                } else if (entry.startsWith("<b>" + NotificationLevel.LOW.getLabel(context))) {
                    lowAlertNum++;
                }
            }


            String notificationLevel = notification.getLevel().getLabel(context);
            // Messages longer than 50 characters are cut, e.g. an 80-character message keeps
            // characters 0..49 and gets "..." appended.
            String notificationMessage = status.length() > 50 ? status.substring(0, 50) + "..." : status;

            notificationList.add("<b>" + notificationLevel + "</b> " + notificationMessage);

            // This caps the history at five: when five are stored, the new sixth entry pushes out
            // the oldest at index 0.
            if (notificationList.size() > 5) {
                notificationList.remove(0);
            }

            for (int i = 0; i < notificationList.size(); i++) {
                instanceSettings.savePushNotification(i, (String) notificationList.get(i));
            }

            // Clears stored slots past the new list size, e.g. a count of 7 with 5 kept entries
            // removes indices 5 and 6.
            for (int i = notificationList.size(); i < instanceCount; i++) {
                instanceSettings.removePushNotification(i);
            }
            // The count is a running total that grows by one on each call, while the stored list
            // stays at most five. It drives the title and the "plus more" line.
            instanceSettings.setPushNotificationsCount(++instanceCount);

            NotificationLevel level = notification.getLevel();
            int levelIndex = level.ordinal();
            // Ordinals 0, 1, 2 and 3 increment the low, normal, elevated and critical counters.
            // Any other ordinal counts nowhere.
            if (levelIndex != 0) {
                if (levelIndex != 1) {
                    if (levelIndex != 2) {
                        if (levelIndex == 3) {
                            criticalAlertNum++;
                        }
                    } else {
                        elevatedAlertNum++;
                    }
                } else {
                    normalAlertNum++;
                }
            } else {
                lowAlertNum++;
            }
        }


        NotificationLevel notificationLevel = notification.getLevel();
        String channelId = notificationLevel.getChannelId();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.notification);

        // A list of one means only the new alert is stored, so the full, untruncated message is
        // shown as big text.
        if (notificationList.size() <= 1) {
            // When several instances exist, the title names the instance so alerts can be told
            // apart.
            if (InstanceManager.getInstanceCount() > 1 && instanceName != null) {
                NotificationLevel level2 = notification.getLevel();
                String levelLabel = level2.getLabel(context);
                String title = instanceName + " - " + levelLabel;
                builder.setContentTitle(title);
            } else {
                builder.setContentTitle(ResourceUtils.replacePlaceholders(context, ResourceUtils.getFormattedString(context, R.string.title_notification, notification.getLevel().getLabel(context))));
            }
            builder.setContentText(status);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(status);
            builder.setStyle(bigTextStyle);
        } else {
            // With several stored alerts, the title and badge use the running total rather than
            // the list size.
            builder.setContentTitle(ResourceUtils.getFormattedString(context, R.string.number_of_new_notifications, instanceCount));
            builder.setNumber(instanceCount);
            String string;
            // When several instances exist, the instance name replaces the per-level breakdown.
            if (InstanceManager.getInstanceCount() > 1 && notification.getInstanceName() != null) {
                string = notification.getInstanceName();
            } else {
                String criticalAlertString = ResourceUtils.getFormattedString(context, R.string.number_of_critical, criticalAlertNum);
                String warningAlertString = ResourceUtils.getFormattedString(context, R.string.number_of_elevated, elevatedAlertNum);
                String infoAlertString = ResourceUtils.getFormattedString(context, R.string.number_of_normal, normalAlertNum);
                String successAlertString = ResourceUtils.getFormattedString(context, R.string.number_of_low, lowAlertNum);
                // The breakdown runs from critical down to low. The more flag passed to
                // appendCount says whether a lower non-zero level follows, so the last present
                // level is joined with R.string.and. For example, critical 1, elevated 2 and low 1
                // gives critical, a comma, elevated, then low through the and-string.
                StringBuilder sb = new StringBuilder();
                if (criticalAlertNum > 0) {
                    sb.append(criticalAlertString);
                }
                if (elevatedAlertNum > 0) {
                    if (sb.length() > 0) {
                        int lowerAlertNum = normalAlertNum + lowAlertNum;
                        appendCount(sb, context, warningAlertString, lowerAlertNum > 0);
                    } else {
                        sb.append(warningAlertString);
                    }
                }
                if (normalAlertNum > 0) {
                    if (sb.length() > 0) {
                        // hasLowAlerts is read only here, to tell whether a low-level part still
                        // follows normal.
                        if (lowAlertNum <= 0) {
                            hasLowAlerts = false;
                        }
                        appendCount(sb, context, infoAlertString, hasLowAlerts);
                    } else {
                        sb.append(infoAlertString);
                    }
                }
                if (lowAlertNum > 0) {
                    if (sb.length() > 0) {
                        appendCount(sb, context, successAlertString, false);
                    } else {
                        sb.append(successAlertString);
                    }
                }
                string = sb.toString();
            }
            builder.setContentText(string);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            StringBuilder summaryBuilder = new StringBuilder();
            summaryBuilder.append(ResourceUtils.getFormattedString(context, R.string.number_of_new_notifications, Integer.valueOf(instanceCount)));
            if (instanceName != null) {
                summaryBuilder.append("<br>" + instanceName);
            }
            String summaryText = summaryBuilder.toString();
            inboxStyle.setSummaryText(Html.fromHtml(summaryText));

            // The loop adds at most five lines, newest first, starting at the end of the list.
            for (int i = notificationList.size() - 1; i >= 0 && i > notificationList.size() - 6; i--) {
                inboxStyle.addLine(Html.fromHtml((String) notificationList.get(i)));
            }
            // Alerts beyond the five shown are summarised, e.g. a running total of 8 adds a
            // plus-more line for 3.
            if (instanceCount > 5) {
                inboxStyle.addLine(ResourceUtils.getFormattedString(context, R.string.plus_more, instanceCount - 5));
            }
            builder.setStyle(inboxStyle);
            // This replaces the badge number set from the running total above with the number of
            // lines kept.
            builder.setNumber(notificationList.size());
        }

        String instanceId = instanceSettings.getInstanceId();
        int notificationId;

        // The default instance uses id 1, and other instances use their UUID's hash, so each
        // instance replaces its own notification. Ids other than the default must parse as UUIDs,
        // or fromString throws before the try below.
        if ("default_instance".equals(instanceId)) {
            notificationId = 1;
        } else {
            UUID instanceUuid = UUID.fromString(instanceId);
            notificationId = instanceUuid.hashCode();
        }

        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setWhen(System.currentTimeMillis());
        Intent intent2 = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The FirebaseNotification travels in the intent, so it must be Parcelable for this cast.
        intent2.putExtra("notification", (Parcelable) notification);

        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        intent2.setComponent(new ComponentName(context, PcMonitorActivity.class));
        // The per-instance id is also the request code, so each instance gets its own
        // PendingIntent, and UPDATE_CURRENT refreshes the extras with the latest alert.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        String dismissedInstanceId = instanceSettings.getInstanceId();
        // The delete intent tells NotificationDismissedReceiver which instance's notification was
        // swiped away.
        Intent receiver = new Intent(context, NotificationDismissedReceiver.class);
        receiver.putExtra("instance_id", dismissedInstanceId);
        PendingIntent broadcast = PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, receiver, PendingIntent.FLAG_IMMUTABLE);
        builder.setDeleteIntent(broadcast);
        builder.setAutoCancel(true);

        builder.setLights(Color.rgb(83, 109, 174), 500, 3000);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        try {
            Notification build = builder.build();

            // Sound is applied to the built notification; it only changes anything before API 26.
            applySoundSettings(notification.getLevel().getPriority(), build);
            notificationManager.notify(notificationId, build);
        } catch (Exception exception) {
            // Failures to build or post are logged with channel state rather than rethrown.
            logNotificationError(context, exception, notificationManager, channelId);
        }
    }

    /**
     * Handles three cases. If the JwtQueue already holds items, the JWT is only queued. Otherwise,
     * if neither AppActivity nor SettingsActivity is resumed, a high-importance prompt is posted
     * under id 2. Otherwise PcMonitorActivity is started directly with the JWT.
     */
    public static void showTwoFactorNotification(FirebaseService context, String jwt, String message) {
        JwtQueue analytics = PcMonitorApp.getAnalytics();

        if (!analytics.isEmpty()) {
            analytics.enqueue(jwt);
        } else if (!AppActivity.resumed && !SettingsActivity.resumed) {
            if (!NotificationPermissions.hasNotificationPermission(context)) {
                return;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (notificationManager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                // The channel is created on every call; posting to channel_2fa needs it to exist
                // from API 26 on.
                NotificationChannel notificationChannel = new NotificationChannel("channel_2fa", "Two Factor Authentication", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.rgb(83, 109, 174));
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_2fa");
            builder.setSmallIcon(R.drawable.notification);
            builder.setContentText(message);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("key_jwt", jwt);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setComponent(new ComponentName(context, PcMonitorActivity.class));
            // The fixed request code 2 with UPDATE_CURRENT means the pending intent carries the
            // newest JWT.
            builder.setContentIntent(PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setLights(Color.rgb(83, 109, 174), 500, 3000);
            Notification build = builder.build();
            // Adds Notification.DEFAULT_SOUND to the prompt.
            build.defaults |= 1;
            // Any earlier prompt under id 2 is removed before the new one is posted.
            notificationManager.cancel(2);
            try {
                notificationManager.notify(2, build);
            } catch (Exception exception) {
                logNotificationError(context, exception, notificationManager, "channel_2fa");
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("key_jwt", jwt);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setComponent(new ComponentName(context, PcMonitorActivity.class));
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, which is
            // set above.
            context.startActivity(intent);
        }
    }


    /**
     * Records the exception to Crashlytics. On API 26+ it also logs the affected channel's state,
     * then whether notifications are enabled for the app.
     */
    private static void logNotificationError(Context context, Exception e, NotificationManager notificationManager, String notificationChannelId) {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.recordException(e);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
            instance.log("Affected notification channel = " + notificationChannel.toString());
        }
        instance.log("Are notifications enabled = " + NotificationManagerCompat.from(context).areNotificationsEnabled());
    }


}

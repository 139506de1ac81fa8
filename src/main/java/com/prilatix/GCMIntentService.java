/*
 * Handles incoming push messages. Each message with a "message" extra first broadcasts a refresh
 * hint. It is then added under a lock to a list of HTML summaries kept in preferences. It is shown
 * as one notification that replaces the previous one: the message itself when only one summary is
 * stored, otherwise an inbox of all summaries, newest first, with per-priority counts. Sound and
 * vibration come from per-priority preferences. The registration handler stores the push token and
 * registers the device through DataRequest; clearPushNotifications empties the stored list under
 * the same lock.
 */
package com.prilatix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.text.Html;

import com.google.android.gcm.GCMBaseIntentService;
import com.prilatix.data.DataRequest;
import com.prilatix.helper.AppVersionHelper;
import com.prilatix.ui.activity.PcMonitorActivity;

import java.util.ArrayList;
import java.util.List;

public class GCMIntentService extends GCMBaseIntentService {
	
	/**
	 * Guards the stored list so reading the count, appending and clearPushNotifications never
	 * interleave; without it two messages could write the same index or a clear could lose
	 * entries.
	 */
	private static Object notificationLock = new Object();
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected final void onMessage(Context context, Intent intent) {
		if (intent.getExtras() != null) {
			String msg = intent.getExtras().getString("message");
			if (msg != null) {
				
				// Send a broadcast of notification received to encourage
				// subscribers to refresh data
				Intent intent2 = new Intent("com.prilatix.notification.RECEIVED");
				// Restricts the broadcast to this app's package so only its own receivers get the
				// refresh hint.
				intent2.setPackage(PcMonitorApp.class.getPackage().getName());
				context.sendBroadcast(intent2);

				// Determine the message priority
				int priority = -1;
				// Priority stays -1 when the extra is absent, which gives an empty label and
				// raises no counter; a non-numeric value makes parseInt throw
				// NumberFormatException.
				if (intent.getExtras().containsKey("priority")) {
					priority = Integer.parseInt(intent.getExtras().getString("priority"));
				}

				// Get the notification manager
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

				// Get the notification summaries
				List<String> notifications = new ArrayList<String>();
				
				int nLow = 0, nNormal = 0, nElevated = 0, nCritical = 0;
				synchronized (notificationLock) {
					// Entries live under push_notifications_0 to push_notifications_{count-1};
					// each is tallied by its bold priority prefix, so entries with an empty label
					// count toward none of the four totals.
					int count = PcMonitorApp.getPreferences().getInt("push_notifications_count", 0);
					for (int i = 0; i < count; i++) {
						String s = PcMonitorApp.getPreferences().getString("push_notifications_" + i, "");
						notifications.add(s);
						if (s.startsWith("<b>Critical"))
							nCritical++;
						else if (s.startsWith("<b>Elevated"))
							nElevated++;
						else if (s.startsWith("<b>Normal"))
							nNormal++;
						else if (s.startsWith("<b>Low"))
							nLow++;
					}

					// For example priority 3 with "Disk full" gives "<b>Critical</b> Disk full",
					// which the tally loop recognises by its "<b>Critical" prefix.
					String newMsg = "<b>" + priorityToString(priority) + "</b> " + msg;

					// Add to the list of notifications
					PcMonitorApp.getPreferences();
					PreferencesEditor e = AppSettings.edit();
					// The new entry takes index count and the incremented count is committed with
					// it, so the stored indices stay contiguous.
					e.putString("push_notifications_" + count, newMsg);
					e.putInt("push_notifications_count", ++count);
					e.commit();
					notifications.add(newMsg);
					
					// Update counts
					switch (priority) {
						case 0:
							nLow++;
							break;
						case 1:
							nNormal++;
							break;
						case 2:
							nElevated++;
							break;
						case 3:
							nCritical++;
							break;
					}
				}
				
				// Build the notification
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setSmallIcon(R.drawable.notification);

				// The size includes the message just added, so a second message onward switches to
				// the inbox summary.
				if (notifications.size() > 1) {
					builder.setContentTitle(notifications.size() + " new notifications");
					builder.setNumber(notifications.size());
					
					StringBuilder sb = new StringBuilder();
					if (nCritical > 0)
						sb.append(nCritical).append(" critical");
					if (nElevated > 0) {
						if (sb.length() > 0)
							sb.append(nNormal + nLow > 0 ? ", " : " and ");
						sb.append(nElevated).append(" elevated");
					}
					if (nNormal > 0) {
						if (sb.length() > 0)
							sb.append(nLow > 0 ? ", " : " and ");
						sb.append(nNormal).append(" normal");
					}
					if (nLow > 0) {
						if (sb.length() > 0)
							sb.append(" and ");
						sb.append(nLow).append(" low");
					}
					builder.setContentText(sb.toString());

					NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
					// Walks from the last index so the newest message is the first inbox line;
					// Html.fromHtml renders the bold priority label.
					for (int i = notifications.size() - 1; i >= 0; i--)
						style.addLine(Html.fromHtml(notifications.get(i)));
					style.setSummaryText("Monitorly");
					builder.setStyle(style);
					builder.setNumber(notifications.size());
				} else {
					builder.setContentTitle("Monitorly - " + priorityToString(priority));
					builder.setContentText(msg);
					builder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
				}
				
				// Grouping
				builder.setGroup("pwy_notifications");
				builder.setGroupSummary(true);
				
				// Priority
				builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

				// Time
				builder.setWhen(System.currentTimeMillis());

				// Check if the activity is already in the stack before launching
				// it
				Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
				notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				notificationIntent.putExtra("newNotification", true);
				// An activity already on top receives this intent with the newNotification extra
				// instead of a new instance being stacked.
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				notificationIntent.setComponent(new ComponentName(context, PcMonitorActivity.class));
				// FLAG_ONE_SHOT lets this pending intent be sent only once.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

				// Set the content intent
				builder.setContentIntent(pendingIntent);
				
				// Deleted intent
				Intent deleteIntent = new Intent(context, NotificationDismissedReceiver.class);
				// Dismissing the notification sends a broadcast to NotificationDismissedReceiver.
				builder.setDeleteIntent(PendingIntent.getBroadcast(context.getApplicationContext(), 0, deleteIntent, 0));
				
				builder.setAutoCancel(true);
				builder.setLights(Color.rgb(83, 109, 174), 500, 3000);
				
				builder.setGroup("pwy_notifications");

				Notification n = builder.build();
				
				boolean vibrate = PcMonitorApp.getPreferences().getBoolean("vibrateOnNotifications", false);
				
				// Sound settings
				if (priority >= 0 && priority < 4) {
					// Sound keys are indexed in reverse priority: priority 3 reads keys[0] and
					// priority 0 reads keys[3]; an unset key falls back to "System Default".
					String sSound = PcMonitorApp.getPreferences().getString(NotificationSounds.keys[3 - priority], "System Default");
					if (sSound.equals("Break"))
						sSound = "break1";
					if (sSound.equals("System Default")) {
						if (vibrate)
							n.defaults |= Notification.DEFAULT_VIBRATE;
						n.defaults |= Notification.DEFAULT_SOUND;
					} else if (!sSound.equals("No Sound")) {
						if (vibrate)
							n.defaults |= Notification.DEFAULT_VIBRATE;
						// Custom sound, first checking if it's a system alert.  If not
						// it's an internal sound
						if (sSound.startsWith("pcm-sys-sound-")) {
							// Strips the 14-character "pcm-sys-sound-" prefix, leaving the system
							// sound URI.
							n.sound = Uri.parse(sSound.substring(14, sSound.length()));
						} else {
							// Other names resolve to a lower-cased raw resource, so "Break",
							// already mapped to "break1", plays raw/break1.
							n.sound = Uri.parse("android.resource://com.prilatix/raw/" + sSound.toLowerCase());
						}
					}
				} else {
					// Use the default
					if (vibrate)
						n.defaults |= Notification.DEFAULT_VIBRATE;
					n.defaults |= Notification.DEFAULT_SOUND;
				}

				// The fixed id 1 replaces any earlier notification, which is why the full history
				// is rebuilt from preferences each time.
				nm.notify(1, n);
			}
		}
	}

	/**
	 * For a non-null registration id, commits the token, current app version and GCM flag
	 * together, then initializes DataRequest and registers the device with the service.
	 */
	@Override
	protected final void a(Context context, String regId) {
		if (regId != null) {
			int appVersion = AppVersionHelper.getAppVersion(context);

			// Save the device token
			PcMonitorApp.getPreferences();
			PreferencesEditor spe = AppSettings.edit();
			spe.putString("devicePushToken", regId);

			// Save the app version
			spe.putInt("PROPERTY_APP_VERSION", appVersion);

			// Flag the push system to GCM
			spe.putBoolean("GCM", true);
			
			spe.commit();

			// Register the device with the service
			DataRequest.initialize(context);
			DataRequest ac = new DataRequest(context);
			ac.registerDevice(true);
		}
	}

	/**
	 * Removes the token, GCM flag and stored app version only when a token is present; otherwise
	 * nothing is written.
	 */
	@Override
	protected final void a() {
		// If we have a device token, we need to unsubscribe even though
		// this is unregistered
		if (PcMonitorApp.getPreferences().contains("devicePushToken")) {
			PcMonitorApp.getPreferences();
			PreferencesEditor spe = AppSettings.edit();
			spe.remove("devicePushToken");
			spe.remove("GCM");
			spe.remove("PROPERTY_APP_VERSION");
			spe.commit();
		}
	}

	/**
	 * Maps 0 to 3 to Low, Normal, Elevated and Critical; any other value, including the default
	 * -1, yields an empty string.
	 */
	private static String priorityToString(int priority) {
		StringBuilder sb = new StringBuilder();
		switch (priority) {
			case 0:
				sb.append("Low");
				break;
			case 1:
				sb.append("Normal");
				break;
			case 2:
				sb.append("Elevated");
				break;
			case 3:
				sb.append("Critical");
				break;
			default:
				return "";
		}
		return sb.toString();
	}
	
	/**
	 * Removes every stored summary and the count under the shared lock, so the next message is
	 * stored at index 0 and shown alone.
	 */
	public static void clearPushNotifications() {
		synchronized (notificationLock) {
			int count = PcMonitorApp.getPreferences().getInt("push_notifications_count", 0);
			PcMonitorApp.getPreferences();
			PreferencesEditor e = AppSettings.edit();
			for (int i = 0; i < count; i++)
				e.remove("push_notifications_" + i);
			e.remove("push_notifications_count");
			e.commit();
		}
	}

}

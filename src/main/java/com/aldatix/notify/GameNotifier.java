/*
 * Schedules and shows the game's reminder notifications. addNotification sets a wake-up alarm
 * that, after delayMs, broadcasts to this receiver with the id as an extra. onReceive then posts a
 * notification under that id, and tapping it opens TapFrenzy with the Open_From_Notify flag. The
 * id is also the request code of both pending intents, so each id has its own alarm and its own
 * notification.
 */
package com.aldatix.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldatix.R;
import com.aldatix.TapFrenzy;

/**
 * Posts the game's reminders: 23, the lives are full again; 19, the daily bonus is ready.
 */
public class GameNotifier extends BroadcastReceiver {
	private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

	public static void addNotification(Context context, long delayMs, int id) {
		Intent intent = new Intent(context, GameNotifier.class).putExtra("id", id);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Scheduling the same id again replaces its pending alarm, because the pending intent
		// matches the earlier one.
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs,
				PendingIntent.getBroadcast(context, id, intent, FLAGS));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra("id", 0);
		Intent open = new Intent(context, TapFrenzy.class).putExtra("Open_From_Notify", true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("game", context.getString(R.string.app_name),
				NotificationManager.IMPORTANCE_DEFAULT));
		// Only id 23 picks the lives text; every other id, 19 included, gets the daily one.
		manager.notify(id, new Notification.Builder(context, "game").setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(id == 23 ? R.string.notify_life : R.string.notify_daily))
				.setContentIntent(PendingIntent.getActivity(context, id, open, FLAGS)).setAutoCancel(true).build());
	}
}

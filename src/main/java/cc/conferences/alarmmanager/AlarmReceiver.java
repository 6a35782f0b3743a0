/*
 * Handles the broadcast of an alarm set by AlarmManagerProxy, and the intent's action picks the
 * path. The service action starts the service whose class name the intent carries. Any other
 * action posts a notification on one channel, titled and worded from the intent's extras and
 * numbered with its request code, so a later alarm with the same code replaces the notification
 * still shown.
 */
package cc.conferences.alarmmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the intent of an alarm that goes off: posts its notification, or starts its service.
 */
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * These action and extra keys must match what AlarmManagerProxy puts on the intent. The action
	 * also keeps a notification alarm and a service alarm with the same request code apart.
	 */
	public static final String ACTION_NOTIFICATION = "cc.conferences.alarmmanager.NOTIFICATION";
	public static final String ACTION_SERVICE = "cc.conferences.alarmmanager.SERVICE";
	public static final String EXTRA_REQUEST_CODE = "requestCode";
	public static final String EXTRA_CONTENT_TITLE = "contentTitle";
	public static final String EXTRA_CONTENT_TEXT = "contentText";
	public static final String EXTRA_SERVICE = "service";

	private static final String CHANNEL_ID = "alarms";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_SERVICE.equals(intent.getAction())) {
			context.startService(new Intent().setClassName(context, intent.getStringExtra(EXTRA_SERVICE)));
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists changes nothing, so this can run on every alarm.
		manager.createNotificationChannel(
				new NotificationChannel(CHANNEL_ID, "Alarms", NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(intent.getStringExtra(EXTRA_CONTENT_TITLE))
				.setContentText(intent.getStringExtra(EXTRA_CONTENT_TEXT))
				.setAutoCancel(true)
				.build();
		// A missing request code extra falls back to id 0, the same code the proxy uses when none
		// is given.
		manager.notify(intent.getIntExtra(EXTRA_REQUEST_CODE, 0), notification);
	}
}

package cc.conferences.alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Date;
import java.util.HashMap;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiConvert;

/**
 * Schedules alarms through Android's AlarmManager. When one goes off, its intent reaches
 * AlarmReceiver, which posts the notification or starts the service.
 */
@Kroll.proxy
public class AlarmManagerProxy extends KrollProxy {

	private static final String LCAT = "AlarmManagerProxy";

	public AlarmManagerProxy() {
		super();
	}

	/**
	 * Options: "requestCode" (one alarm per code, 0 when absent), "date" (Date, or seconds since
	 * the epoch; now when absent), "contentTitle" and "contentText" of the notification.
	 */
	@Kroll.method
	public void addAlarmNotification(HashMap<String, Object> options) {
		// The request code is also the notification id in AlarmReceiver, so adding again with the
		// same code replaces both the pending alarm and the posted notification.
		int requestCode = getRequestCode(options);
		Intent intent = notificationIntent()
				.putExtra(AlarmReceiver.EXTRA_REQUEST_CODE, requestCode)
				.putExtra(AlarmReceiver.EXTRA_CONTENT_TITLE, TiConvert.toString(options, "contentTitle"))
				.putExtra(AlarmReceiver.EXTRA_CONTENT_TEXT, TiConvert.toString(options, "contentText"));
		schedule(options, requestCode, intent);
	}

	@Kroll.method
	public void cancelAlarmNotification(HashMap<String, Object> options) {
		// Only the request code and an intent with the same action and component matter for the
		// match, since extras are not compared, so a bare notification intent cancels whatever
		// title and text were scheduled.
		getAlarmManager().cancel(getPendingIntent(getRequestCode(options), notificationIntent()));
	}

	/**
	 * Options: "service" (the full class name of the service to start) and "date", as above.
	 */
	@Kroll.method
	public void addAlarmService(HashMap<String, Object> options) {
		if (!options.containsKey("service")) {
			throw new IllegalArgumentException("addAlarmService: the option 'service' is missing");
		}
		Intent intent = serviceIntent()
				.putExtra(AlarmReceiver.EXTRA_SERVICE, TiConvert.toString(options, "service"));
		// Service alarms always use request code 0, so there is at most one at a time and each add
		// replaces it. Code 0 here doesn't collide with notification code 0 because the actions
		// differ.
		schedule(options, 0, intent);
	}

	@Kroll.method
	public void cancelAlarmService() {
		getAlarmManager().cancel(getPendingIntent(0, serviceIntent()));
	}

	private void schedule(HashMap<String, Object> options, int requestCode, Intent intent) {
		// Dates arrive as seconds since the epoch or as Date, as the calendar module takes them.
		Object date = options.get("date");
		// With no usable date the alarm is set for now, and AlarmManager delivers a time already
		// past at once.
		long time = System.currentTimeMillis();
		if (date instanceof Date) {
			time = ((Date) date).getTime();
		} else if (date instanceof Number) {
			// Seconds become milliseconds, and any fraction is dropped: 1800000000 gives
			// 1800000000000 and 1800003600.7 gives 1800003600000.
			time = ((Number) date).longValue() * 1000L;
		}
		Log.d(LCAT, "Alarm " + intent.getAction() + " #" + requestCode + " at " + new Date(time));
		// The same request code and action give the same PendingIntent, so the alarm is replaced.
		getAlarmManager().set(AlarmManager.RTC_WAKEUP, time, getPendingIntent(requestCode, intent));
	}

	private static int getRequestCode(HashMap<String, Object> options) {
		Object requestCode = options.get("requestCode");
		// Anything that isn't a number, including a numeric string, gives 0. A fraction is
		// truncated, so 1.9 gives 1.
		return requestCode instanceof Number ? ((Number) requestCode).intValue() : 0;
	}

	private static Context getContext() {
		return TiApplication.getInstance();
	}

	private static AlarmManager getAlarmManager() {
		return (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
	}

	private static Intent notificationIntent() {
		return new Intent(getContext(), AlarmReceiver.class).setAction(AlarmReceiver.ACTION_NOTIFICATION);
	}

	private static Intent serviceIntent() {
		return new Intent(getContext(), AlarmReceiver.class).setAction(AlarmReceiver.ACTION_SERVICE);
	}

	private static PendingIntent getPendingIntent(int requestCode, Intent intent) {
		// FLAG_UPDATE_CURRENT puts the newest extras on a matching PendingIntent, so the last
		// title and text win. Recent Android versions require one of the mutability flags.
		return PendingIntent.getBroadcast(getContext(), requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}

/*
 * Drives the alarm module from script under Robolectric and checks what the shadow AlarmManager
 * holds. It then fires alarms and looks at the notifications posted or the services started. The
 * tests cover replacing an alarm by reusing its request code, cancelling, both date forms, a time
 * of now when no date is given, and the errors for a missing service option or missing options.
 */
package cc.conferences.alarmmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import java.util.List;

import org.appcelerator.titanium.Scripts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	/**
	 * Firing only sends the broadcast; idling the main looper delivers it to AlarmReceiver before
	 * the test looks.
	 */
	private void goOff(ShadowAlarmManager.ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void postsTheNotificationOfTheAlarmThatIsLeft() {
		// Code 1 is set twice, first in seconds (1800000000) and then as a Date (1800000600000
		// ms), so only the second remains. Code 2 is set and then cancelled, which leaves one
		// alarm.
		Scripts.run("var am = require('cc.conferences.alarmmanager').createAlarmManager();"
				+ " am.addAlarmNotification({requestCode: 1, date: 1800000000, contentTitle: 'Old', contentText: 'x'});"
				+ " am.addAlarmNotification({requestCode: 1, date: new Date(1800000600000), contentTitle: 'Talk', contentText: 'Room 3 at ten'});"
				+ " am.addAlarmNotification({requestCode: 2, contentTitle: 'Lunch', contentText: 'Foyer'});"
				+ " am.cancelAlarmNotification({requestCode: 2});");
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		// The Date is taken in milliseconds as it is, while the seconds form would have given
		// 1800000000000.
		assertEquals(1800000600000L, scheduled.get(0).getTriggerAtMs());
		goOff(scheduled.get(0));
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Talk", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Room 3 at ten", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void startsTheServiceOfAnAlarmUntilCancelled() {
		long before = System.currentTimeMillis();
		Scripts.run("var alarms = require('cc.conferences.alarmmanager');"
				+ " alarms.createAlarm().addAlarmService({service: 'cc.conferences.app.SyncService'});");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// With no date the alarm is set for the current time, which can't be earlier than the time
		// read before the script ran.
		assertTrue(alarm.getTriggerAtMs() >= before);
		goOff(alarm);
		assertEquals("cc.conferences.app.SyncService", shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Constructing with new works as well. Both service alarms use request code 0 and the same
		// action, so the second replaces the first and cancelAlarmService leaves nothing
		// scheduled.
		Scripts.run("var am = new (require('cc.conferences.alarmmanager').AlarmManager)();"
				+ " am.addAlarmService({date: 1800000000, service: 'cc.conferences.app.SyncService'}); am.cancelAlarmService();");
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void anAlarmServiceNeedsItsService() {
		String message = Scripts.run("try { require('cc.conferences.alarmmanager').createAlarmManager().addAlarmService({date: 1800000000}); 'no error' }"
				+ " catch (e) { e.message }");
		// The check for 'service' runs before anything is scheduled.
		assertTrue(message, message.contains("'service'"));
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void aCallWithoutOptionsIsAScriptError() {
		String message = Scripts.run("try { require('cc.conferences.alarmmanager').createAlarmManager().addAlarmNotification(); 'no error' }"
				+ " catch (e) { e.message }");
		// A call with no argument must fail with an argument count message and never reach the
		// method without options.
		assertTrue(message, message.contains("Expected 1 but got 0"));
	}
}

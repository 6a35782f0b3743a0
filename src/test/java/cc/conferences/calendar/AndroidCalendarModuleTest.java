/*
 * Runs the calendar module's newEventWithIntent from script and checks, through the Robolectric
 * shadow of the application, the activity intent it starts. The tests cover an event with every
 * field, an empty event, the answer when no activity can handle the intent, and a call with no
 * argument.
 */
package cc.conferences.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;

import org.appcelerator.titanium.Scripts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidCalendarModuleTest {
	/**
	 * Gives the next activity intent that was started, or null when none was.
	 */
	private Intent started() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void opensTheEditScreenWithTheEvent() {
		assertEquals("true", Scripts.run("require('cc.conferences.calendar').newEventWithIntent({title: 'Keynote',"
				+ " notes: 'Opening', location: 'Hall A', startDate: new Date(1800000000123), endDate: 1800003600.7})"));
		Intent intent = started();
		assertEquals(Intent.ACTION_EDIT, intent.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
		// Both times are whole seconds in milliseconds. The Date 1800000000123 loses its 123 ms
		// and becomes 1800000000000, and the end date 1800003600.7 seconds loses its fraction and
		// becomes 1800003600000.
		assertEquals(1800000000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals(1800003600000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
		assertEquals("Keynote", intent.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals("Opening", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));
		assertEquals("Hall A", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
	}

	@Test
	public void anEmptyEventLeavesTheCalendarItsDefaults() {
		assertEquals("true", Scripts.run("require('cc.conferences.calendar').newEventWithIntent({})"));
		Intent intent = started();
		assertEquals(Intent.ACTION_EDIT, intent.getAction());
		// With no fields given, the intent carries no extras bundle at all rather than an empty
		// one.
		assertNull(intent.getExtras());
	}

	@Test
	public void answersFalseWhenNoAppCanEditEvents() {
		// checkActivities(true) makes the shadow refuse intents that no activity resolves, so the
		// module answers false.
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals("false", Scripts.run("require('cc.conferences.calendar').newEventWithIntent({title: 'x'})"));
	}

	@Test
	public void aCallWithoutTheEventIsAScriptError() {
		String message = Scripts.run("try { require('cc.conferences.calendar').newEventWithIntent(); 'no error' }"
				+ " catch (e) { e.message }");
		assertTrue(message, message.contains("Expected 1 but got 0"));
		// Nothing is started when the call fails.
		assertNull(started());
	}
}

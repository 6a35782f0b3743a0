// Stand-in for Titanium (the host program): starts the app under Robolectric, runs a script
// (example/app.js unless a path is given) and then says what its window shows; then the alarms
// that the script left go off, and it says what they did, and the push service stand-in
// delivers a message.
package org.appcelerator.titanium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import com.urbanairship.push.PushService;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Runs run() through JUnit so that Robolectric's runner sets up Android. The script path
	 * reaches the test through the ti.script system property, since JUnit makes the test instance
	 * itself.
	 */
	public static void main(String[] args) {
		System.setProperty("ti.script", args.length > 0 ? args[0] : "example/app.js");
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code is 0 only when the test passed, and 1 when it failed or threw.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String script = System.getProperty("ti.script");
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The script is read as UTF-8 and run with its path as its source name.
		RhinoRuntime.runScript(activity, new String(Files.readAllBytes(Paths.get(script)), "UTF-8"), script);
		for (int i = 0; i < RhinoRuntime.getCurrentWindow().getChildCount(); i++) {
			View view = RhinoRuntime.getCurrentWindow().getChildAt(i);
			if (view instanceof WebView) {
				System.out.println("[window] web view loaded: " + shadowOf((WebView) view).getLastLoadedUrl());
			} else if (view instanceof TextView) {
				CharSequence text = ((TextView) view).getText();
				// Styled text, such as a styled label shows, is printed as HTML so its bold and
				// italic parts stay visible; plain text is printed as it is.
				System.out.println("[window] text: " + (text instanceof Spanned ? Html.toHtml((Spanned) text, 0).trim() : text));
			}
		}

		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		// A copy is walked, so that changes to the scheduled alarms while they fire don't disturb
		// the loop.
		for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
			System.out.println("[alarm] goes off, set for " + new Date(alarm.getTriggerAtMs()));
			alarms.fireAlarm(alarm);
		}
		// Runs what the alarms posted to the main looper before the notifications are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
			System.out.println("[notification] " + n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT));
		}
		// Each started service is taken off Robolectric's queue as it is read, so the loop ends
		// when none is left.
		for (Intent service; (service = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
			System.out.println("[service started] " + service.getComponent().getClassName());
		}

		// deliver gives false, and nothing is printed, unless the library has taken off and push
		// is enabled. Idling the looper afterwards lets the app's receiver handle the broadcast.
		if (PushService.deliver("Doors open at nine", Collections.singletonMap("room", "Hall A"))) {
			System.out.println("[push service] delivered a message");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}

package ti.modules.titanium.urbanairship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.urbanairship.push.PushService;

import java.util.Collections;

import org.appcelerator.titanium.Scripts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrbanAirshipModuleTest {
	/**
	 * Each line is the event type followed by the push id, else the error, else the message and
	 * its payload as JSON; the || chain picks the first that is set, as in "UrbanAirship_Callback
	 * Doors open {"room":"Hall A"}".
	 */
	private static final String LISTEN = "var push = require('ti.modules.titanium.urbanairship'), got = [];"
			+ " [push.EVENT_URBAN_AIRSHIP_SUCCESS, push.EVENT_URBAN_AIRSHIP_ERROR, push.EVENT_URBAN_AIRSHIP_CALLBACK]"
			+ ".forEach(function (name) { push.addEventListener(name, function (e) {"
			+ " got.push(e.type + ' ' + (e.pushId || e.error || e.message + ' ' + JSON.stringify(e.payload))); }); });";

	/**
	 * Broadcasts are handled on the main looper, so it must be idled before got is read; eval
	 * needs a prior run for its scope.
	 */
	private static String events() {
		shadowOf(Looper.getMainLooper()).idle();
		return Scripts.eval("got.join('|')");
	}

	@Test
	public void keepsTheSettingsInThePushLibrary() {
		Scripts.run("var push = require('ti.modules.titanium.urbanairship');"
				+ " push.alias = 'a1'; push.tags = ['x', 'y']; push.soundEnabled = false; push.vibrateEnabled = false;"
				+ " push.showOnAppClick = false; push.pushId = 'id-1';");
		String read = "[push.alias, push.tags.join(), push.soundEnabled, push.vibrateEnabled, push.showOnAppClick, push.pushId,"
				+ " push.getAlias(), push.getTags().join(), push.getSoundEnabled(), push.getVibrateEnabled(),"
				+ " push.getShowOnAppClick(), push.getPushId(), push.isFlying, push.getIsFlying()].join(' ')";
		// The second run reads back what the first set, so the settings outlive a run. isFlying
		// reads true because the library has taken off.
		assertEquals("a1 x,y false false false id-1 a1 x,y false false false id-1 true true",
				Scripts.run("var push = require('ti.modules.titanium.urbanairship'); " + read));
		// setTags takes an array plus a further string, and the test expects the three tags joined
		// as s,t,u.
		assertEquals("b2 s,t,u true true true id-2 b2 s,t,u true true true id-2 true true",
				Scripts.run("var push = require('ti.modules.titanium.urbanairship'); push.setAlias('b2');"
						+ " push.setTags(['u', 't'], 's'); push.setSoundEnabled(true); push.setVibrateEnabled(true);"
						+ " push.setShowOnAppClick(true); push.setPushId('id-2'); " + read));
	}

	@Test
	public void aBooleanMethodTakesOnlyBooleansWhileThePropertyConverts() {
		// setPushEnabled(1) throws a script error whose message names the expected type Boolean,
		// and push stays disabled, so this gives "true false".
		assertEquals("true false", Scripts.run("var push = require('ti.modules.titanium.urbanairship'), m;"
				+ " try { push.setPushEnabled(1); } catch (e) { m = e.message; }"
				+ " /expected type Boolean/.test(m) + ' ' + push.pushEnabled"));
		// Setting the property to 1 is converted to true instead.
		assertEquals("true", Scripts.run("var push = require('ti.modules.titanium.urbanairship');"
				+ " push.pushEnabled = 1; push.getPushEnabled()"));
	}

	@Test
	public void registrationAfterEnablingPushGivesThePushId() {
		Scripts.run(LISTEN + " push.pushEnabled = true;");
		// The push id is read only after the run, because registration makes a new one when none
		// is stored.
		assertEquals("UrbanAirship_Success " + Scripts.eval("push.pushId"), events());
	}

	@Test
	public void aRefusalOfTheServiceIsAnError() {
		// The refusal applies to the next registration only and is then cleared.
		PushService.refuseNextRegistration("device not allowed");
		Scripts.run(LISTEN + " push.setPushEnabled(true);");
		assertEquals("UrbanAirship_Error device not allowed", events());
	}

	@Test
	public void aDeliveredMessageReachesTheCallback() {
		Scripts.run(LISTEN + " push.pushEnabled = true;");
		// Handles the registration answer first; got still keeps it, so the later expected string
		// starts with the success event.
		events();
		// deliver gives true only because push was enabled above.
		assertTrue(PushService.deliver("Doors open", Collections.singletonMap("room", "Hall A")));
		assertEquals("UrbanAirship_Success " + Scripts.eval("push.pushId")
				+ "|UrbanAirship_Callback Doors open {\"room\":\"Hall A\"}", events());
	}
}

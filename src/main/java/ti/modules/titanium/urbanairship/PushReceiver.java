/*
 * Forwards each broadcast to the module that UrbanAirshipModule.getModule returns, and drops it
 * with a debug log when no module exists yet. The action and the extras choose the event: a
 * received push first, then an error extra, and anything else counts as a success. Each event
 * carries a fresh dictionary.
 */
package ti.modules.titanium.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushManager;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;

/**
 * Turns what the push library broadcasts into events of the loaded module: UrbanAirship_Success
 * with the push id, UrbanAirship_Error with the reason, UrbanAirship_Callback with a message and
 * its payload.
 */
public class PushReceiver extends BroadcastReceiver {

	private static final String LCAT = "UrbanAirshipPushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		UrbanAirshipModule module = UrbanAirshipModule.getModule();
		if (module == null) {
			Log.d(LCAT, "No module loaded for " + intent.getAction());
			return;
		}
		KrollDict data = new KrollDict();
		if (PushManager.ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
			KrollDict payload = new KrollDict();
			Bundle extras = intent.getBundleExtra(PushManager.EXTRA_PAYLOAD);
			// The payload bundle is copied key by key into a dictionary of its own, so the script
			// gets it as an object.
			for (String key : extras.keySet()) {
				payload.put(key, extras.get(key));
			}
			data.put("message", intent.getStringExtra(PushManager.EXTRA_MESSAGE));
			data.put("payload", payload);
			module.fireEvent(UrbanAirshipModule.EVENT_URBAN_AIRSHIP_CALLBACK, data);
		} else if (intent.hasExtra(PushManager.EXTRA_ERROR)) {
			data.put("error", intent.getStringExtra(PushManager.EXTRA_ERROR));
			module.fireEvent(UrbanAirshipModule.EVENT_URBAN_AIRSHIP_ERROR, data);
		} else {
			// A broadcast that is not a received push and has no error extra is taken as a success
			// and carries the push id.
			data.put("pushId", intent.getStringExtra(PushManager.EXTRA_PUSH_ID));
			module.fireEvent(UrbanAirshipModule.EVENT_URBAN_AIRSHIP_SUCCESS, data);
		}
	}
}

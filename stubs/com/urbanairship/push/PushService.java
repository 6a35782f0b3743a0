// Stand-in for the Urban Airship push service's side, which can't be reached from here: it
// registers devices, giving each a push id, and delivers push messages to the app through the
// library (PushManager). Tests and the start tell it what to deliver or to refuse.
package com.urbanairship.push;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.UUID;

public class PushService {
	private static String refusal;

	/** The next registration is refused with this reason. */
	public static void refuseNextRegistration(String reason) {
		refusal = reason;
	}

	/** Registers the device: it keeps the push id that it has, or gets a new one. */
	static void register(PushManager client) {
		Intent answer = new Intent(PushManager.ACTION_REGISTRATION_FINISHED);
		if (refusal != null) {
			answer.putExtra(PushManager.EXTRA_ERROR, refusal);
			refusal = null;
		} else {
			if (client.getPushId() == null) {
				client.setPushId(UUID.randomUUID().toString());
			}
			answer.putExtra(PushManager.EXTRA_PUSH_ID, client.getPushId());
		}
		client.broadcast(answer);
	}

	/** Sends a message to the device, if it has push enabled; says whether it was sent. */
	public static boolean deliver(String message, Map<String, String> payload) {
		PushManager client = PushManager.shared();
		if (client == null || !client.isPushEnabled()) {
			return false;
		}
		Bundle extras = new Bundle();
		for (Map.Entry<String, String> entry : payload.entrySet()) {
			extras.putString(entry.getKey(), entry.getValue());
		}
		client.broadcast(new Intent(PushManager.ACTION_PUSH_RECEIVED)
				.putExtra(PushManager.EXTRA_MESSAGE, message)
				.putExtra(PushManager.EXTRA_PAYLOAD, extras));
		return true;
	}
}

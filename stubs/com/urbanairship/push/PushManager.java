// Stand-in for the Urban Airship push library (its client side), which no registry serves.
// Written from the push module's calls: it keeps its settings in the app's SharedPreferences,
// registers with the service (PushService) when push is enabled, and broadcasts to the app what
// the service answers and delivers.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
	public static final String ACTION_REGISTRATION_FINISHED = "com.urbanairship.push.REGISTRATION_FINISHED";
	public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.PUSH_RECEIVED";
	/** Of a finished registration: the push id, or the reason that the service refused it. */
	public static final String EXTRA_PUSH_ID = "com.urbanairship.push.PUSH_ID";
	public static final String EXTRA_ERROR = "com.urbanairship.push.ERROR";
	/** Of a received push: its message, and its payload as a Bundle. */
	public static final String EXTRA_MESSAGE = "com.urbanairship.push.MESSAGE";
	public static final String EXTRA_PAYLOAD = "com.urbanairship.push.PAYLOAD";

	private static PushManager shared;

	private final Context context;
	private final SharedPreferences preferences;

	private PushManager(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
	}

	/** Starts the library; the app calls it when it is created. */
	public static void takeOff(Context context) {
		shared = new PushManager(context.getApplicationContext());
	}

	public static boolean isFlying() {
		return shared != null;
	}

	public static PushManager shared() {
		return shared;
	}

	public boolean isPushEnabled() {
		return preferences.getBoolean("pushEnabled", false);
	}

	/** Enabling push registers the device with the service. */
	public void setPushEnabled(boolean enabled) {
		preferences.edit().putBoolean("pushEnabled", enabled).apply();
		if (enabled) {
			PushService.register(this);
		}
	}

	public boolean isSoundEnabled() {
		return preferences.getBoolean("soundEnabled", true);
	}

	public void setSoundEnabled(boolean enabled) {
		preferences.edit().putBoolean("soundEnabled", enabled).apply();
	}

	public boolean isVibrateEnabled() {
		return preferences.getBoolean("vibrateEnabled", true);
	}

	public void setVibrateEnabled(boolean enabled) {
		preferences.edit().putBoolean("vibrateEnabled", enabled).apply();
	}

	public boolean isShowOnAppClick() {
		return preferences.getBoolean("showOnAppClick", true);
	}

	public void setShowOnAppClick(boolean show) {
		preferences.edit().putBoolean("showOnAppClick", show).apply();
	}

	public String getAlias() {
		return preferences.getString("alias", null);
	}

	public void setAlias(String alias) {
		preferences.edit().putString("alias", alias).apply();
	}

	public String getPushId() {
		return preferences.getString("pushId", null);
	}

	public void setPushId(String pushId) {
		preferences.edit().putString("pushId", pushId).apply();
	}

	public Set<String> getTags() {
		return new HashSet<String>(preferences.getStringSet("tags", new HashSet<String>()));
	}

	public void setTags(Set<String> tags) {
		preferences.edit().putStringSet("tags", tags).apply();
	}

	/** Sends an intent of the library to the app's own receivers. */
	void broadcast(Intent intent) {
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
	}
}

/*
 * Exposes the push library's settings to scripts as getter and setter pairs, each of which passes
 * straight through to PushManager.shared(). A static field keeps the module created last, so that
 * PushReceiver can fire its events on it. onAppCreate takes the library off with the application,
 * and getIsFlying reports the library's state. Tags cross over as sorted sets of strings.
 */
package ti.modules.titanium.urbanairship;

import com.urbanairship.push.PushManager;

import java.util.Set;
import java.util.TreeSet;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiConvert;

/**
 * Fronts the Urban Airship push library: its settings, and the events of PushReceiver.
 */
@Kroll.module
public class UrbanAirshipModule extends KrollModule {

	private static final String LCAT = "UrbanAirshipModule";

	/**
	 * PushReceiver fires events under these names, and scripts listen for the same strings.
	 */
	public static final String EVENT_URBAN_AIRSHIP_ERROR = "UrbanAirship_Error";
	public static final String EVENT_URBAN_AIRSHIP_CALLBACK = "UrbanAirship_Callback";
	public static final String EVENT_URBAN_AIRSHIP_SUCCESS = "UrbanAirship_Success";

	/** The module that a script loaded last; PushReceiver fires its events on it. */
	private static UrbanAirshipModule module;

	public UrbanAirshipModule() {
		super();
		// Each new module replaces the one before, so events go only to the module created last.
		module = this;
	}

	/** Starts the push library when the app starts. */
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "Taking off");
		PushManager.takeOff(app);
	}

	static UrbanAirshipModule getModule() {
		return module;
	}

	public boolean getIsFlying() {
		return PushManager.isFlying();
	}

	public boolean getPushEnabled() {
		return PushManager.shared().isPushEnabled();
	}

	public void setPushEnabled(boolean enabled) {
		PushManager.shared().setPushEnabled(enabled);
	}

	public boolean getSoundEnabled() {
		return PushManager.shared().isSoundEnabled();
	}

	public void setSoundEnabled(boolean enabled) {
		PushManager.shared().setSoundEnabled(enabled);
	}

	public boolean getVibrateEnabled() {
		return PushManager.shared().isVibrateEnabled();
	}

	public void setVibrateEnabled(boolean enabled) {
		PushManager.shared().setVibrateEnabled(enabled);
	}

	public boolean getShowOnAppClick() {
		return PushManager.shared().isShowOnAppClick();
	}

	public void setShowOnAppClick(boolean show) {
		PushManager.shared().setShowOnAppClick(show);
	}

	public String getAlias() {
		return PushManager.shared().getAlias();
	}

	public void setAlias(String alias) {
		PushManager.shared().setAlias(alias);
	}

	public String getPushId() {
		return PushManager.shared().getPushId();
	}

	public void setPushId(String pushId) {
		PushManager.shared().setPushId(pushId);
	}

	public Object[] getTags() {
		// The tags are copied into a TreeSet, so scripts get them sorted and without duplicates,
		// as an Object array.
		return new TreeSet<String>(PushManager.shared().getTags()).toArray();
	}

	/** The tags, given one by one or as arrays, as the method and the property hand them over. */
	public void setTags(Object[] tags) {
		Set<String> set = new TreeSet<String>();
		// For example, setTags(['a', ['c', 'b'], 'a']) stores {a, b, c}. Nested arrays are
		// flattened one level only, duplicates fold into one, and each element is converted with
		// TiConvert.toString.
		for (Object tag : tags) {
			if (tag instanceof Object[]) {
				for (Object t : (Object[]) tag) {
					set.add(TiConvert.toString(t));
				}
			} else {
				set.add(TiConvert.toString(tag));
			}
		}
		// The whole flattened set goes to the library in a single call.
		PushManager.shared().setTags(set);
	}
}

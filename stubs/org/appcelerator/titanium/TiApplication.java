// Stand-in for Titanium (the host program): the app. When it is created it registers each
// module's bindings and calls the modules' onAppCreate.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import cc.conferences.alarmmanager.alarmmanagerGeneratedBindings;
import cc.conferences.calendar.AndroidCalendarModuleModule;
import cc.conferences.calendar.android_calendar_moduleGeneratedBindings;
import cc.conferences.imagereader.imagereaderandroidGeneratedBindings;
import cc.conferences.webview.webviewandroidGeneratedBindings;
import cc.filereader.android.filereadermoduleandroidGeneratedBindings;
import ti.modules.titanium.urbanairship.UrbanAirshipModule;
import ti.modules.titanium.urbanairship.urbanairshipGeneratedBindings;
import ti.styledlabel.styledlabelGeneratedBindings;

/**
 * Registers seven modules' bindings, then makes two onAppCreate calls; the current activity is
 * just what runScript last set, not tracked through the activity lifecycle as Titanium does.
 */
public class TiApplication extends Application {
	private static TiApplication instance;
	private Activity currentActivity;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		android_calendar_moduleGeneratedBindings.init();
		webviewandroidGeneratedBindings.init();
		imagereaderandroidGeneratedBindings.init();
		filereadermoduleandroidGeneratedBindings.init();
		styledlabelGeneratedBindings.init();
		alarmmanagerGeneratedBindings.init();
		urbanairshipGeneratedBindings.init();
		AndroidCalendarModuleModule.onAppCreate(this);
		UrbanAirshipModule.onAppCreate(this);
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}

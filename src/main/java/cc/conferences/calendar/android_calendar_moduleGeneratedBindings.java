/*
 * Registers AndroidCalendarModuleModulePrototype as the Rhino binding for the
 * AndroidCalendarModuleModule class name.
 */
package cc.conferences.calendar;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class android_calendar_moduleGeneratedBindings
{
	public static void init() {
		KrollBindings.addExternalBinding(
			"cc.conferences.calendar.AndroidCalendarModuleModule",
			AndroidCalendarModuleModulePrototype.class);
	}
}

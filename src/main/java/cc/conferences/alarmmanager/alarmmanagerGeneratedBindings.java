/*
 * Registers each of the three proxy class names with its Rhino prototype class, so KrollBindings
 * can resolve the names that the module prototype passes.
 */
package cc.conferences.alarmmanager;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class alarmmanagerGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding(
			"cc.conferences.alarmmanager.AlarmProxy",
			AlarmProxyPrototype.class);
		
		KrollBindings.addExternalBinding(
			"cc.conferences.alarmmanager.AlarmmanagerModule",
			AlarmmanagerModulePrototype.class);

		KrollBindings.addExternalBinding(
			"cc.conferences.alarmmanager.AlarmManagerProxy",
			AlarmManagerProxyPrototype.class);
	}
}

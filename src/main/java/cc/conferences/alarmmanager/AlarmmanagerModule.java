/*
 * Declares the module class; AlarmmanagerModulePrototype.createProxy instantiates it for script.
 */
package cc.conferences.alarmmanager;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.TiConfig;

public class AlarmmanagerModule extends KrollModule {
	// Standard Debugging variables
	private static final String LCAT = "AlarmmanagerModule";
	private static final boolean DBG = TiConfig.LOGD;

}

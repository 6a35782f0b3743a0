/*
 * Registers the Rhino prototype class that binds UrbanAirshipModule for scripts, under its Java
 * class name.
 */
package ti.modules.titanium.urbanairship;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class urbanairshipGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("ti.modules.titanium.urbanairship.UrbanAirshipModule",
				UrbanAirshipModulePrototype.class);
	}
}

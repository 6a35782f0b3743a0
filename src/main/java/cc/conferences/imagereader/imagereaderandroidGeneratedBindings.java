/*
 * Registers the Rhino prototype classes for the image reader proxy and module, each under its
 * fully qualified Java class name.
 */
package cc.conferences.imagereader;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class imagereaderandroidGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("cc.conferences.imagereader.ImageReaderProxy", ImageReaderProxyPrototype.class);
		KrollBindings.addExternalBinding("cc.conferences.imagereader.ImagereaderandroidModule", ImagereaderandroidModulePrototype.class);
	}
}

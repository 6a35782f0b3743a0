/*
 * Registers, by Java class name, the Rhino prototype classes that bind the FileReader proxy and
 * the module for scripts.
 */
package cc.filereader.android;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class filereadermoduleandroidGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("cc.filereader.android.FileReaderProxy", FileReaderProxyPrototype.class);
		KrollBindings.addExternalBinding("cc.filereader.android.FilereadermoduleandroidModule", FilereadermoduleandroidModulePrototype.class);
	}
}

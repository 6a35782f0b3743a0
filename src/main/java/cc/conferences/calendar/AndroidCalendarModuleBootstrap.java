/*
 * Starts the module by handing its bootstrap call to the native nativeBootstrap implementation.
 */
package cc.conferences.calendar;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidCalendarModuleBootstrap implements KrollExternalModule {
	@Override
	public void bootstrap() {
		this.nativeBootstrap();
	}

	private native void nativeBootstrap();
}

/*
 * Hands bootstrapping to a native routine when the runtime calls bootstrap.
 */
package cc.conferences.alarmmanager;

import org.appcelerator.kroll.KrollExternalModule;

public class AlarmmanagerBootstrap implements KrollExternalModule
{
	private native void nativeBootstrap();
	
	public void bootstrap()
	{
		nativeBootstrap();
	}
}

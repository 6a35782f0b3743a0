// Stand-in for Titanium (the host program): build settings.
package org.appcelerator.kroll.common;

public class TiConfig {
	public static boolean LOGD = false;
}

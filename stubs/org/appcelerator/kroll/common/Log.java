// Stand-in for Titanium (the host program): logging, handed on to Android's log.
package org.appcelerator.kroll.common;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	/** The mode names when the message is wanted; every mode logs here. */
	public static void d(String tag, String msg, String mode) {
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}

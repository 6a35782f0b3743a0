// Stand-in for Titanium (the host program): the older name of org.appcelerator.kroll.common.Log.
package org.appcelerator.titanium.util;

public class Log extends org.appcelerator.kroll.common.Log {
}

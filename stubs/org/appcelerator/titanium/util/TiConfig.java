// Stand-in for Titanium (the host program): the older name of
// org.appcelerator.kroll.common.TiConfig.
package org.appcelerator.titanium.util;

public class TiConfig extends org.appcelerator.kroll.common.TiConfig {
}

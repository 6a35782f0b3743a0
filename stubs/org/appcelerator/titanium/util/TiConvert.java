// Stand-in for Titanium (the host program): value conversions.
package org.appcelerator.titanium.util;

import java.util.Map;

public class TiConvert {
	public static String toString(Object value) {
		return value == null ? null : value.toString();
	}

	public static String toString(Map<String, Object> map, String key) {
		return toString(map.get(key));
	}
}

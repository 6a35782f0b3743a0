// Stand-in for Titanium (the host program): the Java form of a script object.
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.util.TiConvert;

public class KrollDict extends HashMap<String, Object> {
	public KrollDict() {
	}

	public KrollDict(Map<? extends String, ? extends Object> map) {
		super(map);
	}

	public String getString(String key) {
		return TiConvert.toString(get(key));
	}

	public String[] getStringArray(String key) {
		Object value = get(key);
		if (!(value instanceof Object[])) {
			return null;
		}
		Object[] values = (Object[]) value;
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = TiConvert.toString(values[i]);
		}
		return strings;
	}
}

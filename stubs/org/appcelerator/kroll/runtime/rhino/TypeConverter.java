// Stand-in for Titanium (the host program): converts values between script and Java.
package org.appcelerator.kroll.runtime.rhino;

import java.util.Date;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TypeConverter {
	/**
	 * A script object becomes a KrollDict, an array an Object[], a Date a java.util.Date, a proxy
	 * its Java proxy; undefined becomes null.
	 */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope) {
		if (value == null || value instanceof Undefined) {
			return null;
		} else if (value instanceof Proxy) {
			return ((Proxy) value).getProxy();
		} else if (value instanceof CharSequence) {
			return value.toString();
		} else if (value instanceof Function) {
			return value;
		} else if (value instanceof NativeArray) {
			return jsArrayToJavaObjectArray((Scriptable) value, scope);
		} else if (value instanceof Scriptable) {
			Scriptable object = (Scriptable) value;
			if ("Date".equals(object.getClassName())) {
				return Context.jsToJava(object, Date.class);
			}
			KrollDict dict = new KrollDict();
			for (Object id : object.getIds()) {
				String key = id.toString();
				dict.put(key, jsObjectToJavaObject(ScriptableObject.getProperty(object, key), scope));
			}
			return dict;
		}
		return value;
	}

	public static Object javaObjectToJsObject(Object value, Scriptable scope) {
		Context cx = Context.getCurrentContext();
		Scriptable top = ScriptableObject.getTopLevelScope(scope);
		if (value instanceof KrollProxy) {
			return ((KrollProxy) value).getRhinoObject();
		} else if (value instanceof Date) {
			return cx.newObject(top, "Date", new Object[] { (double) ((Date) value).getTime() });
		} else if (value instanceof Object[]) {
			return javaObjectArrayToJsArray((Object[]) value, scope);
		} else if (value instanceof Map) {
			Scriptable object = cx.newObject(top);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				object.put(entry.getKey().toString(), object, javaObjectToJsObject(entry.getValue(), scope));
			}
			return object;
		} else if (value == null || value instanceof String || value instanceof Number
				|| value instanceof Boolean || value instanceof Scriptable) {
			return value;
		}
		return Context.javaToJS(value, top);
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope) {
		return value == null || value instanceof Undefined ? null : Context.toString(value);
	}

	public static int jsObjectToJavaInt(Object value, Scriptable scope) {
		return (int) Context.toNumber(value);
	}

	public static boolean jsObjectToJavaBoolean(Object value, Scriptable scope) {
		return Context.toBoolean(value);
	}

	public static String[] jsArrayToJavaStringArray(Scriptable array, Scriptable scope) {
		if (array == null) {
			return null;
		}
		Object[] elements = Context.getCurrentContext().getElements(array);
		String[] strings = new String[elements.length];
		for (int i = 0; i < elements.length; i++) {
			strings[i] = jsObjectToJavaString(elements[i], scope);
		}
		return strings;
	}

	public static Object[] jsArrayToJavaObjectArray(Scriptable array, Scriptable scope) {
		if (array == null) {
			return null;
		}
		Object[] elements = Context.getCurrentContext().getElements(array);
		for (int i = 0; i < elements.length; i++) {
			elements[i] = jsObjectToJavaObject(elements[i], scope);
		}
		return elements;
	}

	public static Scriptable javaObjectArrayToJsArray(Object[] array, Scriptable scope) {
		if (array == null) {
			return null;
		}
		Object[] elements = new Object[array.length];
		for (int i = 0; i < array.length; i++) {
			elements[i] = javaObjectToJsObject(array[i], scope);
		}
		return Context.getCurrentContext().newArray(ScriptableObject.getTopLevelScope(scope), elements);
	}
}

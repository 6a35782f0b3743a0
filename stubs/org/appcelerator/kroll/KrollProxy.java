// Stand-in for Titanium (the host program): the Java object behind a script proxy. It holds the
// proxy's properties and its event listeners, and fires events to script.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport {
	protected KrollDict properties = new KrollDict();
	private Scriptable rhinoObject;
	private final Map<String, List<Function>> listeners = new HashMap<String, List<Function>>();

	public KrollProxy() {
	}

	public KrollProxy(TiContext tiContext) {
	}

	/** Makes a proxy with its no-argument constructor. */
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass,
			Scriptable rhinoObject, Object[] args, String creationUrl) {
		try {
			return init(proxyClass.getConstructor().newInstance(), rhinoObject, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes a proxy with its TiContext constructor. */
	public static KrollProxy createDeprecatedProxy(Class<? extends KrollProxy> proxyClass,
			Scriptable rhinoObject, Object[] args, String creationUrl) {
		try {
			TiContext tiContext = new TiContext(TiApplication.getInstance());
			return init(proxyClass.getConstructor(TiContext.class).newInstance(tiContext),
					rhinoObject, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static KrollProxy init(KrollProxy proxy, Scriptable rhinoObject, Object[] args) {
		proxy.rhinoObject = rhinoObject;
		if (args.length > 0 && args[0] instanceof NativeObject) {
			proxy.handleCreationDict((KrollDict) TypeConverter.jsObjectToJavaObject(args[0], rhinoObject));
		}
		return proxy;
	}

	public void handleCreationDict(KrollDict options) {
		properties.putAll(options);
	}

	public Scriptable getRhinoObject() {
		return rhinoObject;
	}

	public Activity getActivity() {
		return TiApplication.getInstance().getCurrentActivity();
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	/** Called after a property was set from script; a view proxy hands it on to its view. */
	public void onPropertyChanged(String name, Object value) {
	}

	public void addEventListener(String event, Function listener) {
		listeners.computeIfAbsent(event, k -> new ArrayList<Function>()).add(listener);
	}

	public void removeEventListener(String event, Function listener) {
		List<Function> list = listeners.get(event);
		if (list != null) {
			list.remove(listener);
		}
	}

	/** Calls the script's listeners of the event with the data, plus its type and source. */
	public boolean fireEvent(String event, Object data) {
		List<Function> list = listeners.get(event);
		if (list == null || list.isEmpty()) {
			return false;
		}
		KrollDict dict = data instanceof Map ? new KrollDict((Map<String, Object>) data) : new KrollDict();
		dict.put("type", event);
		dict.put("source", this);
		Context cx = RhinoRuntime.enter();
		try {
			Scriptable scope = RhinoRuntime.getGlobalScope();
			Object[] args = { TypeConverter.javaObjectToJsObject(dict, scope) };
			for (Function listener : new ArrayList<Function>(list)) {
				listener.call(cx, scope, rhinoObject, args);
			}
		} finally {
			Context.exit();
		}
		return true;
	}
}

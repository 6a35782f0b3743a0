// Stand-in for Titanium (the host program): the base prototype of every binding, with the
// event methods addEventListener(name, fn), removeEventListener(name, fn) and fireEvent(name, data).
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class KrollProxyPrototype extends Proxy {
	private static final String CLASS_TAG = "KrollProxy";
	private static final int Id_addEventListener = 1, Id_removeEventListener = 2, Id_fireEvent = 3;
	public static final int MAX_PROTOTYPE_ID = 3;

	private static KrollProxyPrototype krollProxyPrototype;

	public static KrollProxyPrototype getProxyPrototype() {
		return krollProxyPrototype;
	}

	public static void dispose() {
		krollProxyPrototype = null;
	}

	public KrollProxyPrototype() {
		if (krollProxyPrototype == null && getClass().equals(KrollProxyPrototype.class)) {
			krollProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		return KrollProxy.createProxy(KrollProxy.class, getRhinoObject(), args, creationUrl);
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s) {
		if ("addEventListener".equals(s)) return Id_addEventListener;
		if ("removeEventListener".equals(s)) return Id_removeEventListener;
		if ("fireEvent".equals(s)) return Id_fireEvent;
		return 0;
	}

	protected void initPrototypeId(int id) {
		switch (id) {
		case Id_addEventListener:
			initPrototypeMethod(CLASS_TAG, id, "addEventListener", 2);
			return;
		case Id_removeEventListener:
			initPrototypeMethod(CLASS_TAG, id, "removeEventListener", 2);
			return;
		case Id_fireEvent:
			initPrototypeMethod(CLASS_TAG, id, "fireEvent", 2);
			return;
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		try {
			KrollProxy proxy = (KrollProxy) ((Proxy) thisObj).getProxy();
			String event = Context.toString(args[0]);
			switch (f.methodId()) {
			case Id_addEventListener:
				proxy.addEventListener(event, (Function) args[1]);
				return Undefined.instance;
			case Id_removeEventListener:
				proxy.removeEventListener(event, (Function) args[1]);
				return Undefined.instance;
			default:
				return proxy.fireEvent(event, args.length > 1 ? TypeConverter.jsObjectToJavaObject(args[1], thisObj) : null);
			}
		} catch (RuntimeException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	public String getClassName() {
		return CLASS_TAG;
	}
}

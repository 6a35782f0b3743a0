// Stand-in for Titanium (the host program): makes the prototypes of the bindings, and script
// objects by binding name.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ProxyFactory {
	private static final Map<Class<?>, Proxy> prototypes = new HashMap<Class<?>, Proxy>();

	public static Scriptable createRhinoProxy(Context cx, Scriptable scope, String name, Object[] args) {
		Class<? extends Proxy> prototypeClass = KrollBindings.getExternalBinding(name);
		if (prototypeClass == null) {
			throw Context.reportRuntimeError("No binding for " + name);
		}
		return getPrototype(prototypeClass).jsConstructor(scope, args);
	}

	/** The prototype of a binding class: its first instance, made here with its parents'. */
	static Proxy getPrototype(Class<? extends Proxy> prototypeClass) {
		Proxy prototype = prototypes.get(prototypeClass);
		if (prototype == null) {
			try {
				prototype = prototypeClass.getConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			Scriptable scope = RhinoRuntime.getGlobalScope();
			prototype.setParentScope(scope);
			prototype.setPrototype(ScriptableObject.getObjectPrototype(scope));
			if (prototype.getMaxPrototypeId() > 0) {
				prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
			}
			prototypes.put(prototypeClass, prototype);
			if (prototype.getParent() != null) {
				getPrototype(prototype.getParent());
			}
		}
		return prototype;
	}

	/** Drops the prototypes, so that the next run makes new ones. */
	static void dispose() {
		KrollGeneratedBindings.dispose();
		prototypes.clear();
	}
}

// Stand-in for Titanium (the host program): the bindings by name.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class KrollBindings {
	private static final Map<String, Class<? extends Proxy>> externalBindings =
			new HashMap<String, Class<? extends Proxy>>();

	public static void addExternalBinding(String name, Class<? extends Proxy> prototypeClass) {
		externalBindings.put(name, prototypeClass);
	}

	public static Class<? extends Proxy> getExternalBinding(String name) {
		return externalBindings.get(name);
	}

	public static Set<String> getExternalBindingNames() {
		return externalBindings.keySet();
	}

	/** The script constructor of a binding: new X({...}) makes a script object of it. */
	public static Object getProxyBinding(Context cx, Scriptable scope, String name,
			Class<? extends Proxy> prototypeClass) {
		Proxy prototype = ProxyFactory.getPrototype(prototypeClass);
		IdFunctionObject constructor = (IdFunctionObject) prototype.get("constructor", prototype);
		constructor.markAsConstructor(prototype);
		return constructor;
	}
}

// Stand-in for Titanium (the host program): the base prototype of the module bindings.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Scriptable;

public class KrollModulePrototype extends KrollProxyPrototype {
	private static KrollModulePrototype krollModulePrototype;

	public static KrollModulePrototype getProxyPrototype() {
		return krollModulePrototype;
	}

	public static void dispose() {
		krollModulePrototype = null;
	}

	public KrollModulePrototype() {
		if (krollModulePrototype == null && getClass().equals(KrollModulePrototype.class)) {
			krollModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype() {
		return (this == krollModulePrototype) ? KrollProxyPrototype.getProxyPrototype() : krollModulePrototype;
	}

	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}
}

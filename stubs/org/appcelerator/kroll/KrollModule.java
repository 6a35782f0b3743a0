// Stand-in for Titanium (the host program): the Java object behind a module.
package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

public class KrollModule extends KrollProxy {
	public KrollModule() {
	}

	public KrollModule(TiContext tiContext) {
		super(tiContext);
	}
}

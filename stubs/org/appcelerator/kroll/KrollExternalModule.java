// Stand-in for Titanium (the host program): what a module's *Bootstrap class implements.
package org.appcelerator.kroll;

public interface KrollExternalModule {
	void bootstrap();
}

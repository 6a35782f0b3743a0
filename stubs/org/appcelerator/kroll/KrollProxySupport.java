// Stand-in for Titanium (the host program): the Java side of a script proxy, as the Rhino
// binding (Proxy) sees it. Written from the modules' calls, not from Titanium's source.
package org.appcelerator.kroll;

public interface KrollProxySupport {
	Object getProperty(String name);

	void setProperty(String name, Object value);

	void onPropertyChanged(String name, Object value);
}

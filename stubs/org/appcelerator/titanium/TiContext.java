// Stand-in for Titanium (the host program): the Android context handed to older proxies.
package org.appcelerator.titanium;

import android.content.Context;

public class TiContext {
	private final Context androidContext;

	public TiContext(Context androidContext) {
		this.androidContext = androidContext;
	}

	public Context getAndroidContext() {
		return androidContext;
	}
}

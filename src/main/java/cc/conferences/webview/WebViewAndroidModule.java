/*
 * Declares a module whose only member is its no-argument constructor.
 */
package cc.conferences.webview;

import org.appcelerator.kroll.KrollModule;

public class WebViewAndroidModule extends KrollModule {
	public WebViewAndroidModule() {
		super();
	}
}

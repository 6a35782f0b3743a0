/*
 * Starts the module by handing off to the native nativeBootstrap method.
 */
package cc.conferences.webview;

import org.appcelerator.kroll.KrollExternalModule;

public class WebViewAndroidBootstrap implements KrollExternalModule {

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();

}

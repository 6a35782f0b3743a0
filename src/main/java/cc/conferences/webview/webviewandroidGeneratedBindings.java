/*
 * Registers both prototype classes with Kroll under their binding names, so init must run before
 * scripts look up either name.
 */
package cc.conferences.webview;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

@SuppressWarnings("all")
public class webviewandroidGeneratedBindings
{
    public static void init()
    {
        KrollBindings.addExternalBinding("cc.conferences.webview.WebViewAndroidModule",
                WebViewAndroidModulePrototype.class);
        KrollBindings.addExternalBinding("cc.conferences.webview.ExtendedWebViewProxy",
                ExtendedWebViewProxyPrototype.class);
    }
}

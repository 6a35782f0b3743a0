/*
 * View proxy whose native view is an ExtendedWebView; the TiContext constructor ignores its
 * argument and defers to the no-argument one.
 */
package cc.conferences.webview;

import android.app.Activity;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class ExtendedWebViewProxy extends TiViewProxy {
    
    // Constructor
    public ExtendedWebViewProxy(TiContext tiContext) {
        this();
    }
    
    public ExtendedWebViewProxy() {
        super();
    }
 
	@Override
	public TiUIView createView(Activity activity) {
		return new ExtendedWebView(this);
	}
 
}

package cc.conferences.webview;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiUIView;

/**
 * Native web view that sends every navigation to script as an event instead of loading it.
 */
public class ExtendedWebView extends TiUIView {

	private static final String LCAT = "ExtendedWebView";
	private static final boolean FORCE_LOG = true;

	public static final String PROPERTY_SCHEMES = "schemes";
	
	public static final String EVENT_SHOULD_LOAD = "shouldLoad";

	public static final String MIME_TYPE = "text/html";
	public static final String BASE_URL = "file:///android_asset/Resources/";

	private Set<String> schemes = new HashSet<String>();

	public ExtendedWebView(TiViewProxy proxy) {
		super(proxy);

		WebView webview = new WebView(proxy.getActivity());
		webview.setWebViewClient(new Client());
		
		setNativeView(webview);		
	}
	
	@Override
	public void processProperties(KrollDict d) {
		super.processProperties(d);
		
		// check if there is a URL property on creation
		if (d.containsKey("url")) {
			String url = TiConvert.toString(d, "url");
			setUrl(url);

		// if no URL property there might be an HTML property
		} else if (d.containsKey("html")) {
			String html = TiConvert.toString(d, "html");
			// Relative references in the HTML resolve against the app's bundled Resources folder.
			setHtml(html, BASE_URL, MIME_TYPE);
		}
		
		// set the schemes if the property has been set
		if (d.containsKey(PROPERTY_SCHEMES)) {
			String[] schemes = d.getStringArray(PROPERTY_SCHEMES);
			setCustomSchemes(schemes);
		}
		
	}

	@Override
	public void propertyChanged(String key, Object oldValue, Object newValue, KrollProxy proxy) {
		// update the URL if the property changes
		if ("url".equals(key)) {
			String url = TiConvert.toString(newValue);
			setUrl(url);
			
			// an HTML property might be interesting too
		} else if ("html".equals(key)) {
			String html = TiConvert.toString(newValue); 
			setHtml(html, BASE_URL, MIME_TYPE);
			
			// ..and also the schemes
		} else if (PROPERTY_SCHEMES.equals(key)) {
			// A script array arrives as an Object array of strings.
			Object[] values = (Object[]) newValue;
			String[] schemes = Arrays.copyOf(values, values.length, String[].class);
			setCustomSchemes(schemes);			
			
		} else {
			super.propertyChanged(key, oldValue, newValue, proxy);
		}
	}

	
	/**
	 * Load the given URL in the webview
	 * @param url
	 */
	public void setUrl(String url) {			
		getWebView().loadUrl(url);
	}	
	
	/**
	 * Load the given HTML in the webview
	 * @param html
	 */
	public void setHtml(String html, String baseUrl, String mimeType) {		
		WebView webview = getWebView();
 		// The base URL also serves as the history URL, so going back returns to the same base.
 		webview.loadDataWithBaseURL(baseUrl, html, mimeType, "utf-8", baseUrl);
	}

	
	/**
	  * Store the custom schemes.
	  * 
	  * @param schemes The custom schemes such as "mailto" or "sms".
	  */
	public void setCustomSchemes(String[] schemes) {
		// Replaces the whole set rather than merging; a null array throws.
		this.schemes = new HashSet<String>(Arrays.asList(schemes));
	}
	
	
	/**
	  * Get the native web view of this tye.
	  * @return The embedded webview instance.
	 */
	public WebView getWebView() {
		return (WebView) getNativeView();
	}




	/**
	  * Custom implementation of the WebViewClient. Useful for intercepting events.
	 */
	private class Client extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (FORCE_LOG) Log.d(LCAT, "shouldOverrideUrlLoading url:" + url);
			
	        // Fire an event with the URL and its scheme
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
    		KrollDict data = new KrollDict();
	        data.put("url", url);
	        data.put("scheme", scheme);
            // Every URL fires the event, whatever its scheme; the stored schemes set is not
            // consulted here.
            proxy.fireEvent(EVENT_SHOULD_LOAD, data);
            
            // Never let the webview load the url itself
			return true;
			
        }

	}

}

/*
 * Creates the web view from script and adds it to the current window so that it is shown, then
 * checks what the native WebView loaded through its Robolectric shadow. The tests cover a url,
 * html loaded with the module's base URL, reloading when the url or the html changes, and a
 * navigation that fires shouldLoad instead of loading.
 */
package cc.conferences.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.appcelerator.titanium.Scripts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ExtendedWebViewTest {
	/**
	 * %s takes a script object literal of creation options; the page variable stays in the script
	 * for later steps.
	 */
	private static final String SHOW = "var wv = require('cc.conferences.webview');"
			+ " var page = wv.createExtendedWebView(%s); Ti.UI.currentWindow.add(page);";

	private ShadowWebView shownPage() {
		// Takes the first view shown in the window as a WebView.
		return shadowOf((WebView) Scripts.shown(0));
	}

	@Test
	public void loadsTheUrlWhenShown() {
		assertEquals("https://a.example/", Scripts.run(String.format(SHOW, "{url: 'https://a.example/'}") + " page.url"));
		assertEquals("https://a.example/", shownPage().getLastLoadedUrl());
	}

	@Test
	public void loadsTheHtmlWhenShown() {
		Scripts.run(String.format(SHOW, "{html: '<b>Hi</b>', schemes: ['mailto']}"));
		ShadowWebView.LoadDataWithBaseURL loaded = shownPage().getLastLoadDataWithBaseURL();
		assertEquals("<b>Hi</b>", loaded.data);
		assertEquals(ExtendedWebView.BASE_URL, loaded.baseUrl);
		assertEquals("text/html", loaded.mimeType);
	}

	@Test
	public void loadsAnewWhenUrlOrHtmlChange() {
		String read = Scripts.run("var wv = require('cc.conferences.webview');"
				+ " var page = new wv.ExtendedWebView({url: 'https://a.example/'}); Ti.UI.currentWindow.add(page);"
				+ " page.url = 'https://b.example/'; var seen = page.getUrl();"
				+ " page.setHtml('<i>new</i>'); page.setSchemes(['sms', 'tel']);"
				+ " [seen, page.html, page.getSchemes().join()].join(' ')");
		// The getters and properties read back the values just set.
		assertEquals("https://b.example/ <i>new</i> sms,tel", read);
		assertEquals("https://b.example/", shownPage().getLastLoadedUrl());
		assertEquals("<i>new</i>", shownPage().getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void aNavigationFiresShouldLoadInsteadOfLoading() {
		Scripts.run(String.format(SHOW, "{url: 'https://a.example/'}")
				+ " var got = []; page.addEventListener('shouldLoad', function (e) { got.push(e.scheme, e.url); });");
		WebView view = (WebView) Scripts.shown(0);
		// Returning true means the view doesn't load the link itself, so the last loaded url is
		// still the first page.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:talks@a.example"));
		assertEquals("https://a.example/", shownPage().getLastLoadedUrl());
		// The listener got the scheme before the url, in the order they were pushed.
		assertEquals("mailto,mailto:talks@a.example", Scripts.eval("got.join()"));
	}
}

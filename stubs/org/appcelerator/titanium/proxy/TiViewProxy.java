// Stand-in for Titanium (the host program): the Java side of a view proxy. Its view is made when
// the script shows it, and later property changes reach the view.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.view.TiUIView;

public abstract class TiViewProxy extends KrollProxy {
	private TiUIView view;

	public TiViewProxy() {
	}

	public TiViewProxy(TiContext tiContext) {
		super(tiContext);
	}

	public abstract TiUIView createView(Activity activity);

	public TiUIView getOrCreateView() {
		if (view == null) {
			view = createView(getActivity());
			view.processProperties(new KrollDict(properties));
		}
		return view;
	}

	@Override
	public void onPropertyChanged(String name, Object value) {
		if (view != null) {
			view.propertyChanged(name, null, value, this);
		}
	}
}

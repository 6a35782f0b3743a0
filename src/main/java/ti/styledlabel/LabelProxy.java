package ti.styledlabel;

import android.app.Activity;

import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

/**
 * A label that shows HTML as styled text. Each setter stores the property, so that reading it
 * back gives what was set, and hands the change to the shown view.
 */
@Kroll.proxy
public class LabelProxy extends TiViewProxy {

	public LabelProxy() {
		super();
	}

	@Override
	public TiUIView createView(Activity activity) {
		return new LabelView(this);
	}

	public void setHtml(String html) {
		// The value is stored first so that a view created later receives it in processProperties.
		setProperty("html", html);
		onPropertyChanged("html", html);
	}

	public void setFilteredTags(String[] filteredTags) {
		setProperty("filteredTags", filteredTags);
		onPropertyChanged("filteredTags", filteredTags);
	}

	public void setFilteredTagsMode(int filteredTagsMode) {
		// The int is boxed as an Integer, which is the type LabelView.propertyChanged casts it
		// back to.
		setProperty("filteredTagsMode", filteredTagsMode);
		onPropertyChanged("filteredTagsMode", filteredTagsMode);
	}
}

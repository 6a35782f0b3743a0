/*
 * Keeps its own copy of the three label properties: processProperties fills them all at once,
 * propertyChanged one at a time, and either then redraws the TextView. Each redraw runs the html
 * through filter, which keeps or drops the markup of each tag by the listed names and the mode,
 * and then parses what is left with Html.fromHtml.
 */
package ti.styledlabel;

import android.text.Html;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiUIView;

/**
 * Native view of LabelProxy: a TextView showing the html as styled text. The markup of a tag that
 * the filter leaves out is dropped before the HTML is read, so its text shows unformatted.
 */
public class LabelView extends TiUIView {

	/**
	 * Matches opening and closing tags, with spaces allowed after '<' and around '/', and captures
	 * the tag name; for '< /B class=x>' the group is 'B'.
	 */
	private static final Pattern TAG = Pattern.compile("<\\s*/?\\s*([a-zA-Z][a-zA-Z0-9]*)[^>]*>");

	private String html;
	private String[] filteredTags;
	/**
	 * With no mode set, only the listed tags keep their markup.
	 */
	private int filteredTagsMode = StyledlabelModule.INCLUDE_SPECIFIED_TAGS_ONLY;

	public LabelView(TiViewProxy proxy) {
		super(proxy);
		setNativeView(new TextView(proxy.getActivity()));
	}

	@Override
	public void processProperties(KrollDict d) {
		super.processProperties(d);
		html = d.getString("html");
		filteredTags = d.getStringArray("filteredTags");
		if (d.containsKey("filteredTagsMode")) {
			filteredTagsMode = ((Number) d.get("filteredTagsMode")).intValue();
		}
		show();
	}

	@Override
	public void propertyChanged(String key, Object oldValue, Object newValue, KrollProxy proxy) {
		if ("html".equals(key)) {
			html = TiConvert.toString(newValue);
		} else if ("filteredTags".equals(key)) {
			filteredTags = (String[]) newValue;
		} else if ("filteredTagsMode".equals(key)) {
			filteredTagsMode = (Integer) newValue;
		} else {
			super.propertyChanged(key, oldValue, newValue, proxy);
			return;
		}
		show();
	}

	/**
	 * A null html shows an empty label and is never parsed.
	 */
	private void show() {
		((TextView) getNativeView()).setText(html == null ? "" : Html.fromHtml(filter(html), Html.FROM_HTML_MODE_LEGACY));
	}

	private String filter(String html) {
		// With no list at all, every tag is kept in either mode. An empty list keeps no tag in
		// include mode and every tag in exclude mode.
		if (filteredTags == null) {
			return html;
		}
		Set<String> listed = new HashSet<String>();
		for (String tag : filteredTags) {
			listed.add(tag.toLowerCase(Locale.ROOT));
		}
		boolean exclude = filteredTagsMode == StyledlabelModule.EXCLUDE_SPECIFIED_TAGS;
		Matcher m = TAG.matcher(html);
		StringBuffer filtered = new StringBuffer();
		while (m.find()) {
			// Names are compared in lower case. With filteredTags ['b'] in include mode,
			// '<b>x</b><i>y</i>' becomes '<b>x</b>y'; in exclude mode it becomes 'x<i>y</i>'.
			boolean keep = exclude != listed.contains(m.group(1).toLowerCase(Locale.ROOT));
			// quoteReplacement keeps any '$' or backslash in a kept tag literal.
			m.appendReplacement(filtered, keep ? Matcher.quoteReplacement(m.group()) : "");
		}
		m.appendTail(filtered);
		return filtered.toString();
	}
}

/*
 * Tests the styled label module. A script creates a label from HTML, adds it to the current window
 * and returns its html property. shown() reads the window's first view back as its plain text,
 * followed by one b:text or i:text part per StyleSpan. filteredTags with filteredTagsMode decide
 * which tags get styled, while the plain text stays the same either way.
 */
package ti.styledlabel;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.appcelerator.titanium.Scripts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelTest {
	private static final String HTML = "'<b>Bold</b> and <i>italic</i>'";

	/** The shown text, each styled part marked as b or i. */
	private static String shown() {
		Spanned text = (Spanned) ((TextView) Scripts.shown(0)).getText();
		StringBuilder marked = new StringBuilder(text.toString());
		for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
			// Any style other than BOLD, italic included, is marked i.
			marked.append(' ').append(span.getStyle() == Typeface.BOLD ? 'b' : 'i').append(':')
					.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
		}
		return marked.toString();
	}

	private static String show(String options) {
		return Scripts.run("var styled = require('ti.styledlabel'); var label = styled.createLabel(" + options + ");"
				+ " Ti.UI.currentWindow.add(label); label.html");
	}

	@Test
	public void showsTheHtmlStyled() {
		assertEquals("<b>Bold</b> and <i>italic</i>", show("{html: " + HTML + "}"));
		assertEquals("Bold and italic b:Bold i:italic", shown());
	}

	@Test
	public void formatsOnlyTheIncludedTags() {
		// The tag name 'B' still styles the <b> part, so filtered tags match regardless of case.
		show("{html: " + HTML + ", filteredTags: ['B'], filteredTagsMode: styled.INCLUDE_SPECIFIED_TAGS_ONLY}");
		assertEquals("Bold and italic b:Bold", shown());
	}

	@Test
	public void formatsAllButTheExcludedTags() {
		show("{html: " + HTML + ", filteredTags: ['b'], filteredTagsMode: styled.EXCLUDE_SPECIFIED_TAGS}");
		assertEquals("Bold and italic i:italic", shown());
	}

	@Test
	public void followsChangesMadeOnceShown() {
		// Changes made after the label is added must reach its view. The properties read back as
		// set, and EXCLUDE_SPECIFIED_TAGS reads as 1.
		assertEquals("<i>New</i> <b>text</b> i 1", Scripts.run("var styled = require('ti.styledlabel');"
				+ " var label = new styled.Label({html: " + HTML + "}); Ti.UI.currentWindow.add(label);"
				+ " label.html = '<i>New</i> <b>text</b>'; label.filteredTags = ['i'];"
				+ " label.filteredTagsMode = styled.EXCLUDE_SPECIFIED_TAGS;"
				+ " [label.html, label.filteredTags.join(), label.filteredTagsMode].join(' ')"));
		// With i excluded, only the bold part of the new HTML is styled.
		assertEquals("New text b:text", shown());
	}
}

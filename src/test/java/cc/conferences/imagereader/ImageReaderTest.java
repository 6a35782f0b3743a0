/*
 * Reads image sizes through the image reader module from script. A plain path and a file URL to
 * the same image both give 48x32, while a missing file, a file that isn't an image and a closed
 * reader give null for both sides. The example members answer fixed strings.
 */
package cc.conferences.imagereader;

import static org.junit.Assert.assertEquals;

import org.appcelerator.titanium.Scripts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageReaderTest {
	private static final String SIZE = "var images = require('cc.conferences.imagereader');"
			+ " function size(path) { var r = images.createImageReader({path: path}); return r.getWidth() + 'x' + r.getHeight(); }";

	@Test
	public void givesTheSizeOfAnImage() {
		assertEquals("48x32 48x32", Scripts.run(SIZE
				+ " size('example/assets/badge.png') + ' ' + size('file://' + new java.io.File('example/assets/badge.png').getAbsolutePath())"));
	}

	@Test
	public void givesNullForNoImageAndAfterClose() {
		assertEquals("nullxnull nullxnull nullxnull", Scripts.run(SIZE
				+ " var r = new images.ImageReader({path: 'example/assets/badge.png'}); r.close();"
				+ " [size('example/assets/missing.png'), size('example/assets/welcome.txt'), r.getWidth() + 'x' + r.getHeight()].join(' ')"));
	}

	@Test
	public void answersTheExampleMembers() {
		// Setting exampleProp doesn't change what it reads back, since the module's setter only
		// logs.
		assertEquals("hello world hello world", Scripts.run("var images = require('cc.conferences.imagereader');"
				+ " images.exampleProp = 'x'; images.example() + ' ' + images.exampleProp"));
	}
}

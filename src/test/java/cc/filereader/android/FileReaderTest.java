/*
 * Tests the file reader module from script. READ defines read(path), which opens a reader, gathers
 * lines from readLine() until it gives null, closes the reader and joins the lines with '|'. Each
 * test compares that joined string.
 */
package cc.filereader.android;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.appcelerator.titanium.Scripts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileReaderTest {
	/**
	 * The script only defines read; each test appends its own call, and Scripts.run returns the
	 * value of that last statement.
	 */
	private static final String READ = "var files = require('cc.filereader.android');"
			+ " function read(path) { var r = files.createFileReader({path: path}), lines = [], line;"
			+ " while ((line = r.readLine()) !== null) lines.push(line); r.close(); return lines.join('|'); }";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsAFileLineByLine() throws Exception {
		File file = folder.newFile("talks.txt");
		Files.write(file.toPath(), "first\nsecond\n".getBytes("UTF-8"));
		// The trailing newline must not add an empty third line. The file is read once by its
		// file: URI and once by its plain path, and both must give the same lines.
		assertEquals("first|second", Scripts.run(READ + " read('" + file.toURI() + "')"));
		assertEquals("first|second", Scripts.run(READ + " read('" + file.getPath() + "')"));
	}

	@Test
	public void readsAnAssetOfTheApp() {
		assertEquals("Day 1: keynote at nine|Day 2: workshops", Scripts.run(READ + " read('file:///android_asset/welcome.txt')"));
	}

	@Test
	public void givesNullAtOnceForAFileThatCannotBeOpened() {
		// Each read that fails to open gives no lines, so each joins to an empty string, and the
		// two together give just "|".
		assertEquals("|", Scripts.run(READ + " [read('file:///no/such/file.txt'), read('file:///android_asset/none.txt')].join('|')"));
	}
}

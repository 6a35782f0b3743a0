package cc.conferences.imagereader;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;

/**
 * Module object for the image reader; it only holds example members.
 */
public class ImagereaderandroidModule extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "ImagereaderandroidModule";
	private static final boolean DBG = TiConfig.LOGD;

	public ImagereaderandroidModule()
	{
		super();
	}

	// Methods 
	public String example()
	{
		Log.d(LCAT, "example called");
		// Always returns a fixed string.
		return "hello world";
	}

	// Properties
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		// This is the same fixed value as example(), and it still reads back unchanged after a
		// set.
		return "hello world";
	}

	/**
	 * The value is logged and not stored, so the getter ignores it.
	 */
	public void setExampleProp(String value)
	{
		Log.d(LCAT, "set example property: " + value);
	}
}

/*
 * Script-facing module with an example method and an example property, both returning the constant
 * "hello world".
 */
package cc.filereader.android;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;

public class FilereadermoduleandroidModule extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "FilereadermoduleandroidModule";
	private static final boolean DBG = TiConfig.LOGD;

	public FilereadermoduleandroidModule(TiContext tiContext)
	{
		super(tiContext);
	}

	// Methods 
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello world";
	}

	// Properties
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	/**
	 * The value is only logged, not stored, so getExampleProp still returns "hello world".
	 */
	public void setExampleProp(String value)
	{
		Log.d(LCAT, "set example property: " + value);
	}
}

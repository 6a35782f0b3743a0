package org.appcelerator.titanium;

import android.app.Activity;
import android.view.View;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.robolectric.Robolectric;

/** Runs a script as the app does, for the tests. */
public class Scripts {
	/** The value of the script's last statement, as a string. */
	public static String run(String source) {
		// eval() and shown() work on whatever this last run left in the runtime.
		Activity activity = Robolectric.setupActivity(Activity.class);
		return Context.toString(RhinoRuntime.runScript(activity, source, "test.js"));
	}

	/** The value of more script, run in the scope of the last run, as a string. */
	public static String eval(String source) {
		// Every enter() needs a Context.exit(), even when the script throws, or the Rhino context
		// stays entered on this thread.
		try {
			return Context.toString(RhinoRuntime.enter().evaluateString(RhinoRuntime.getGlobalScope(), source, "eval.js", 1, null));
		} finally {
			Context.exit();
		}
	}

	/** The n-th view that the script showed in its window. */
	public static View shown(int n) {
		return RhinoRuntime.getCurrentWindow().getChildAt(n);
	}
}

// Stand-in for Titanium (the host program): runs an app's script on Rhino, with require(),
// Ti.API.info() and Ti.UI.currentWindow.add().
package org.appcelerator.kroll.runtime.rhino;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Sets up only Ti.API.info, Ti.UI.currentWindow.add and require, and this require only finds
 * module bindings, unlike Titanium, which offers far more of Ti and whose require also loads
 * CommonJS script files.
 */
public class RhinoRuntime {
	private static ScriptableObject globalScope;
	private static ViewGroup currentWindow;
	private static final Map<String, Scriptable> modules = new HashMap<String, Scriptable>();

	public static Scriptable getGlobalScope() {
		return globalScope;
	}

	public static ViewGroup getCurrentWindow() {
		return currentWindow;
	}

	public static Context enter() {
		Context cx = Context.enter();
		cx.setOptimizationLevel(-1);
		cx.setLanguageVersion(Context.VERSION_ES6);
		return cx;
	}

	/** Runs a script in a new global scope, showing its window in the activity. */
	public static Object runScript(Activity activity, String source, String name) {
		TiApplication.getInstance().setCurrentActivity(activity);
		currentWindow = new LinearLayout(activity);
		((LinearLayout) currentWindow).setOrientation(LinearLayout.VERTICAL);
		activity.setContentView(currentWindow);
		Context cx = enter();
		try {
			ProxyFactory.dispose();
			modules.clear();
			globalScope = cx.initStandardObjects();
			Scriptable ti = cx.newObject(globalScope);
			Scriptable api = cx.newObject(globalScope);
			Scriptable ui = cx.newObject(globalScope);
			Scriptable window = cx.newObject(globalScope);
			ScriptableObject.putProperty(globalScope, "Ti", ti);
			ScriptableObject.putProperty(ti, "API", api);
			ScriptableObject.putProperty(ti, "UI", ui);
			ScriptableObject.putProperty(ui, "currentWindow", window);
			define(api, "info", (c, scope, thisObj, args) -> {
				System.out.println(args.length > 0 ? Context.toString(args[0]) : "");
				return Undefined.instance;
			});
			define(window, "add", (c, scope, thisObj, args) -> {
				TiViewProxy view = (TiViewProxy) ((Proxy) args[0]).getProxy();
				// Each added view is appended to a vertical LinearLayout, not placed by Titanium's
				// default composite window layout.
				currentWindow.addView(view.getOrCreateView().getNativeView());
				return Undefined.instance;
			});
			define(globalScope, "require", (c, scope, thisObj, args) -> require(c, Context.toString(args[0])));
			return cx.evaluateString(globalScope, source, name, 1, null);
		} finally {
			Context.exit();
		}
	}

	private static void define(Scriptable object, String name, org.mozilla.javascript.Callable body) {
		ScriptableObject.putProperty(object, name, new LambdaFunction(globalScope, name, 1, body));
	}

	/** A module's object: the binding named <id>.<Name>Module, made once. */
	private static Scriptable require(Context cx, String id) {
		Scriptable module = modules.get(id);
		if (module == null) {
			for (String name : KrollBindings.getExternalBindingNames()) {
				if (name.startsWith(id + ".") && name.indexOf('.', id.length() + 1) < 0 && name.endsWith("Module")) {
					module = ProxyFactory.createRhinoProxy(cx, globalScope, name, new Object[0]);
					modules.put(id, module);
				}
			}
		}
		if (module == null) {
			throw Context.reportRuntimeError("Requested module not found: " + id);
		}
		return module;
	}
}

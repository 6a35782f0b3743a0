/*
 * Exposes the calendar module's Java method to Rhino JavaScript through an id-based method table.
 * findPrototypeId maps a called name to an id. initPrototypeId registers that id with its arity
 * under CLASS_TAG. execIdCall later routes calls carrying that tag back to the matching Java
 * method. One instance is kept in a static field as the shared prototype, and dispose clears it.
 */
package cc.conferences.calendar;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class AndroidCalendarModuleModulePrototype extends KrollModulePrototype
{
	// An ID for each method on the AndroidCalendarModuleModulePrototype class
	private static final int Id_constructor = 1;
	private static final int Id_newEventWithIntent = 2;
	
	// This keeps track of the highest method ID that this class supports.
	public static final int MAX_PROTOTYPE_ID = 2;
	// This is the same thing for dynamic methods (we don't use this)
	public static final int MAX_INSTANCE_ID = -1;
	
	// This is the singleton instance of the prototype.
	private static AndroidCalendarModuleModulePrototype androidCalendarModuleModulePrototype;
	
	// For easier debugging
	private static final String TAG = "AndroidCalendarModuleModulePrototype";
	private static final String CLASS_TAG = "AndroidCalendarModuleModule";
	/**
	 * The debug Log.d calls below run only when TiConfig.LOGD is on.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	// Releases the singleton instance of the prototype.
	public static void dispose() {
		if (DBG) Log.d(TAG, "dispose()");
		androidCalendarModuleModulePrototype = null;
	}

	// Retrieves the singleton instance of the prototype.
	public static AndroidCalendarModuleModulePrototype getProxyPrototype() {
		return androidCalendarModuleModulePrototype;
	}
	
	// Registers this instance as the singleton prototype if none is set yet.
	public AndroidCalendarModuleModulePrototype() {
		super();
		if (androidCalendarModuleModulePrototype == null) {
			// Only the first instance of exactly this class becomes the singleton and is
			// registered as a used prototype class; later instances and subclass instances leave
			// the field unchanged.
			if (this.getClass().equals(AndroidCalendarModuleModulePrototype.class)) {
				androidCalendarModuleModulePrototype = this;
				KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
			}
		}
        isModule = true;
	}

	@Override
	public Scriptable getPrototype() {
		// The singleton chains to the shared KrollModulePrototype and every other instance chains
		// to the singleton, so a name not found here falls through to the base module prototype.
		return (this == androidCalendarModuleModulePrototype) ? KrollModulePrototype.getProxyPrototype() : androidCalendarModuleModulePrototype; 
	}
	
	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}
	
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		return KrollProxy.createProxy(AndroidCalendarModuleModule.class, getRhinoObject(), args, creationUrl);
	}

	// Method implementations
	public Object newEventWithIntent(Context context, final Scriptable thisObj, final Object[] args) {
		if (DBG) Log.d(TAG, "newEventWithIntent()");
		try {
            final AndroidCalendarModuleModule proxy =
            (AndroidCalendarModuleModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) throw new IllegalArgumentException(
"newEventWithIntent: Invalid number of arguments. Expected 1 but got " + args.length);
            // A JavaScript null passes a null dictionary on to the module; any other value is
            // converted to a Java HashMap and wrapped as a KrollDict.
            final KrollDict dict = args[0] == null ? null
: new KrollDict((HashMap<String,Object>) TypeConverter.jsObjectToJavaObject(args[0], thisObj));
            return proxy.newEventWithIntent(dict);
		} catch (Throwable t) {
			// Any failure, including the argument-count error, is rethrown as a script runtime
			// error; the return after it is never reached, but Java needs one on this path.
			Context.throwAsScriptRuntimeEx(t);
			return Context.getUndefinedValue();
		}
	}
	
	
	
	// methodmap implementation with callbacks
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String methodString) {
		int id = 0;
		String c = null;
		// The length picks one candidate name, then a reference or equals check confirms it; e.g.
		// "newEventWithIntent" (18 chars) gives id 2, while any other 18-character name fails
		// equals and yields 0, meaning not found here.
		int s_length = methodString.length();
		
		switch (s_length) {
		case 11:
			c = "constructor";
			id = Id_constructor;
			break;
		case 18:
			c = "newEventWithIntent";
			id = Id_newEventWithIntent;
			break;
		}
		if (c != null && c != methodString && !c.equals(methodString)) id = 0;
		return id;
	}
	
	@Override
	protected void initPrototypeId(int id) {
		String methodName;
		int arity;
		switch (id) {
		case Id_constructor:
			arity = 0;
			methodName = "constructor";
			break;
		case Id_newEventWithIntent:
			arity = 1;
			methodName = "newEventWithIntent";
			break;
		// Ids not defined in this class, such as inherited ones, are registered by the superclass.
		default:
			super.initPrototypeId(id);
			return;
		}
		initPrototypeMethod(CLASS_TAG, id, methodName, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Walks up the prototype chain from the receiver to the first
		// AndroidCalendarModuleModulePrototype, which the method then unwraps to its Java proxy;
		// if none is found, thisObj becomes null and the unwrap fails inside the method's try,
		// surfacing as a script error.
		while (thisObj != null && !(thisObj instanceof AndroidCalendarModuleModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}
		final int id = f.methodId();
		switch (id) {
			case Id_constructor:
				return jsConstructor(scope, args);
			case Id_newEventWithIntent:
				return newEventWithIntent(cx, thisObj, args);
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName() {
		return CLASS_TAG;
	}	
}

/*
 * Exposes a script prototype whose single method, addAlarmService, forwards a script options
 * object to the AlarmProxy behind the receiver. The first instance of exactly this class becomes a
 * static singleton, and the other instances chain their prototype to it. Rhino resolves a property
 * name through findPrototypeId and registers it through initPrototypeMethod under CLASS_TAG. Calls
 * carrying that tag come back through execIdCall, which dispatches on the method id. dispose
 * clears the singleton so that the next constructor call registers again.
 */
package cc.conferences.alarmmanager;

import java.util.HashMap;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class AlarmProxyPrototype
	extends KrollProxyPrototype
{
	private static final String TAG = "AlarmProxyPrototype";
	private static final boolean DBG = TiConfig.LOGD;
	private static final String CLASS_TAG = "AlarmProxy";
	private static final int Id_constructor = 1;
	private static final int Id_addAlarmService = 2;
	
	/**
	 * This must equal the highest prototype id, 2, because getMaxPrototypeId reports it to Rhino
	 * as the size of the id range.
	 */
	public static final int MAX_PROTOTYPE_ID = 2;
	public static final int MAX_INSTANCE_ID = -1;
	
	private static AlarmProxyPrototype alarmProxyPrototype = null;
	
	public static AlarmProxyPrototype getProxyPrototype() {
		return alarmProxyPrototype;
	}
	
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		
		alarmProxyPrototype = null;
	}
	
	public AlarmProxyPrototype() {
		// The class check keeps subclass instances from claiming the singleton, and the null check
		// keeps later instances from replacing it.
		if (alarmProxyPrototype == null && getClass().equals(AlarmProxyPrototype.class)) {
			alarmProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}
	
	public Scriptable getPrototype() {
		// The singleton sits directly under the generic proxy prototype, and every other instance
		// sits under the singleton.
		if (this == alarmProxyPrototype) {
			return KrollProxyPrototype.getProxyPrototype();
		}
		
		return alarmProxyPrototype;
	}
	
	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		// Builds an AlarmProxy bound to this prototype's Rhino object and passes along the
		// creation arguments and URL.
		return KrollProxy.createProxy(AlarmProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}

	public void addAlarmService(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "addAlarmService()");
		}
		
		try {
			// thisObj is the object found by walking the prototype chain in execIdCall, so it may be
			// null here. Any cast or null failure is rethrown to script by the catch below.
			AlarmProxy proxy = (AlarmProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("addAlarmService: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// The first argument is converted from its script form to a Java map before it reaches
			// the proxy; extra arguments are ignored.
			HashMap<String, Object> options = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.addAlarmService(options);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s) {
		int id = 0;
		String c = null;
		// The length picks the only candidate name, and the compare below confirms it. For
		// example, "addAlarmService" has length 15 and gives id 2, while "addAlarmServicx" also
		// has length 15 but fails the compare and gives 0. The c != s test skips equals when both
		// are the same string object.
		int l = s.length();
		if (l == 11) {
			c = "constructor";
			id = Id_constructor;
		} else if (l == 15) {
			c = "addAlarmService";
			id = Id_addAlarmService;
		}
		if (c != null && c != s && !c.equals(s)) {
			id = 0;
		}
		return id;
	}

	protected void initPrototypeId(int id) {
		int arity = 0;
		String name = null;
		
		switch (id) {
			case Id_constructor :
				arity = 0;
				name = "constructor";
				break;
			case Id_addAlarmService :
				arity = 1;
				name = "addAlarmService";
				break;
			// Unknown ids go to the parent prototype so that its members stay reachable.
			default :
				super.initPrototypeId(id);
				return;
		}
		
		// Registering under CLASS_TAG is what lets execIdCall's hasTag test route these calls back
		// to this class.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
		return;
	}

	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		} else {
			// This walk finds the nearest AlarmProxyPrototype on the receiver's chain; if there is
			// none, thisObj ends as null.
			while (thisObj != null && !(thisObj instanceof AlarmProxyPrototype)) {
				thisObj = thisObj.getPrototype();
			}
			
			int id = f.methodId();
			switch (id) {
				case Id_constructor :
					return jsConstructor(scope, args);
				case Id_addAlarmService :
					addAlarmService(cx, thisObj, args);
					return Undefined.instance;
			}
			// Reached only for a tagged id other than 1 or 2.
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName() {
		return CLASS_TAG;
	}
}

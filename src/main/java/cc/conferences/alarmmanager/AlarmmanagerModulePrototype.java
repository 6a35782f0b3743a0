/*
 * Builds the script prototype of the alarm manager module. It has two factory methods,
 * createAlarmManager and createAlarm, which build proxies by class name through ProxyFactory. It
 * also has two permanent instance properties, AlarmManager and Alarm, whose bindings are fetched
 * lazily and cached on the nearest module prototype found on the scope chain. Name lookup, id
 * registration and dispatch work the same way as in AlarmProxyPrototype, and dispose releases the
 * static singleton. Writing a Proxy to an instance property replaces its cached binding; writing
 * any other value defines a plain property instead.
 */
package cc.conferences.alarmmanager;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class AlarmmanagerModulePrototype
	extends KrollModulePrototype
{
	private static final String TAG = "AlarmmanagerModulePrototype";
	private static final boolean DBG = TiConfig.LOGD;
	private static final String CLASS_TAG = "AlarmmanagerModule";
	
	private static final int Id_constructor = 1;
	private static final int Id_createAlarmManager = 2;
	private static final int Id_createAlarm = 3;
	
	/**
	 * This must equal the highest prototype id, 3 (createAlarm).
	 */
	public static final int MAX_PROTOTYPE_ID = 3;
	
	/**
	 * This must equal the highest instance id, 2 (Id_Alarm); instance ids are numbered separately
	 * from prototype ids.
	 */
	public static final int MAX_INSTANCE_ID = 2;
	
	private static final int Id_AlarmManager = 1;
	private static final int Id_Alarm = 2;
	
	private static final int ISTART = 0;
	
	private static AlarmmanagerModulePrototype alarmmanagerModulePrototype = null;
	
	/**
	 * These hold the cached bindings; each stays null until its property is first read, or until a
	 * Proxy is written to it.
	 */
	private Object API_AlarmManager = null;
	private Object API_Alarm = null;
	
	public static AlarmmanagerModulePrototype getProxyPrototype() {
		return alarmmanagerModulePrototype;
	}
	
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		
		alarmmanagerModulePrototype = null;
	}
	
	public AlarmmanagerModulePrototype() {
		if (alarmmanagerModulePrototype == null && getClass().equals(AlarmmanagerModulePrototype.class)) {
			alarmmanagerModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
		// This flag is set on every instance, including the ones that do not become the singleton.
		isModule = true;
	}
	
	public Scriptable getPrototype() {
		if (this == alarmmanagerModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		}
		
		return alarmmanagerModulePrototype;
	}
	
	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}
	
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(AlarmmanagerModule.class, getRhinoObject(), creationArgs, creationUrl);
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s) {
		int id = 0;
		String c = null;
		int l = s.length();
		// "constructor" and "createAlarm" both have 11 characters, so the second character
		// separates them: 'o' or 'r'. The full compare below then confirms the match.
		if (l == 11) {
			int secondChar = s.charAt(1);
			if (secondChar == 'o') {
				c = "constructor";
				id = Id_constructor;
			} else {
				if (secondChar == 'r') {
					c = "createAlarm";
					id = Id_createAlarm;
				}
			}
		} else if (l == 18) {
			// "createAlarmManager" is the only candidate with 18 characters.
			c = "createAlarmManager";
			id = Id_createAlarmManager;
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
			case Id_createAlarmManager :
				arity = 1;
				name = "createAlarmManager";
				break;
			case Id_createAlarm :
				arity = 1;
				name = "createAlarm";
				break;
			default :
				super.initPrototypeId(id);
				return;
		}
		
		initPrototypeMethod(CLASS_TAG, id, name, arity);
		return;
	}

	public Object execIdCall(
		IdFunctionObject f,
		Context cx,
		Scriptable scope,
		Scriptable thisObj,
		Object[] args)
	{		
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		} else {
			// Walks to the nearest module prototype on the receiver's chain, which the dispatch
			// that follows does not use.
			while (thisObj != null && !(thisObj instanceof AlarmmanagerModulePrototype)) {
				thisObj = thisObj.getPrototype();
			}
			
			int id = f.methodId();
			switch (id) {
				case Id_constructor :
					return jsConstructor(scope, args);
				case Id_createAlarmManager :
					// The class name must match a key registered in
					// alarmmanagerGeneratedBindings.init; the script arguments are passed through
					// unchanged.
					return ProxyFactory.createRhinoProxy(
						cx,
						scope,
						"cc.conferences.alarmmanager.AlarmManagerProxy",
						args);
				case Id_createAlarm :
					return ProxyFactory.createRhinoProxy(
						cx,
						scope,
						"cc.conferences.alarmmanager.AlarmProxy",
						args);
			}
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	protected int findInstanceIdInfo(String s) {
		int id = 0;
		String c = null;
		int l = s.length();
		// The length picks the candidate name. For example, "Alarm" has length 5 and gives id 2,
		// "AlarmManager" has length 12 and gives id 1, and any other name gives 0.
		if (l == 5) {
			c = "Alarm";
			id = Id_Alarm;
		} else if (l == 12) {
			c = "AlarmManager";
			id = Id_AlarmManager;
		}
		if (c != null && c != s && !c.equals(s)) {
			id = 0;
		}
		
		if (id != 0) {
			// Found ids are packed with the attribute PERMANENT through Rhino's instanceIdInfo.
			// Unknown names stay 0.
			id = instanceIdInfo(PERMANENT, id);
		}
		
		return id;
	}

	/**
	 * This is the reverse of findInstanceIdInfo, mapping an id back to its property name.
	 */
	protected String getInstanceIdName(int id) {
		switch (id) {
			case Id_AlarmManager :
				return "AlarmManager";
			case Id_Alarm :
				return "Alarm";
		}
		
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected Object getInstanceIdValue(int id, Scriptable scope) {
		// The fallback is this instance when no module prototype lies on the scope chain.
		AlarmmanagerModulePrototype proto = this;
		
		while (scope != null && !(scope instanceof AlarmmanagerModulePrototype)) {
			scope = scope.getPrototype();
		}
		
		if (scope instanceof AlarmmanagerModulePrototype) {
			proto = (AlarmmanagerModulePrototype) scope;
		}
		
		switch (id) {
			case Id_AlarmManager :
				// The first read fetches the binding from the global scope using the current
				// thread's Context, and later reads return the cached object.
				if (proto.API_AlarmManager == null) {
					Context context = Context.getCurrentContext();
					Scriptable globalScope = RhinoRuntime.getGlobalScope();
					proto.API_AlarmManager = KrollBindings.getProxyBinding(
						context,
						globalScope,
						"cc.conferences.alarmmanager.AlarmManagerProxy",
						AlarmManagerProxyPrototype.class);
				}
				return proto.API_AlarmManager;
			case Id_Alarm :
				if (proto.API_Alarm == null) {
					Context context = Context.getCurrentContext();
					Scriptable globalScope = RhinoRuntime.getGlobalScope();
					proto.API_Alarm = KrollBindings.getProxyBinding(
						context,
						globalScope,
						"cc.conferences.alarmmanager.AlarmProxy",
						AlarmProxyPrototype.class);
				}
				return proto.API_Alarm;
		}
		
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected void setInstanceIdValue(int id, Scriptable originalScope, Object value) {
		Scriptable scope = originalScope;
		AlarmmanagerModulePrototype proto = this;
		
		while (scope != null && !(scope instanceof AlarmmanagerModulePrototype)) {
			scope = scope.getPrototype();
		}
		
		if (scope instanceof AlarmmanagerModulePrototype) {
			proto = (AlarmmanagerModulePrototype) scope;
		}
		
		switch (id) {
			case Id_AlarmManager :
				// A Proxy replaces the cached binding. Any other value becomes a plain property
				// with EMPTY attributes on the scope that was written to, and the cache is left as
				// it was.
				if (value instanceof Proxy) {
					proto.API_AlarmManager = value;
				} else {
					defineProperty(originalScope, "AlarmManager", value, EMPTY);
				}
				break;
			case Id_Alarm :
				if (value instanceof Proxy) {
					proto.API_Alarm = value;
				} else {
                    defineProperty(originalScope, "Alarm", value, EMPTY);
				}
				break;
			default :
				// Reached only for an id other than 1 or 2.
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName() {
		return CLASS_TAG;
	}
}

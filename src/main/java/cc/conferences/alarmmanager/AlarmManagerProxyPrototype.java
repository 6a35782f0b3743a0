/*
 * Binds a Rhino prototype to AlarmManagerProxy so scripts can call addAlarmService,
 * addAlarmNotification, cancelAlarmNotification and cancelAlarmService. findPrototypeId turns a
 * property name into a numeric id, initPrototypeId registers that id as a method with its arity,
 * and execIdCall sends each call to a wrapper. Each wrapper unwraps the native proxy, converts the
 * first argument to a HashMap where one is needed and calls the proxy. One shared instance, held
 * in a static field, sits between instance prototypes and the base Kroll prototype.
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

public class AlarmManagerProxyPrototype extends KrollProxyPrototype
{
	private static final boolean DBG = TiConfig.LOGD;

	private static final String TAG = "AlarmManagerProxyPrototype";
	private static final String CLASS_TAG = "AlarmManagerProxy";

	/**
	 * Ids must stay in the range 1 to MAX_PROTOTYPE_ID, because findPrototypeId uses 0 to mean no
	 * match.
	 */
	private static final int Id_constructor = 1, Id_addAlarmService = 2,
			Id_addAlarmNotification = 3, Id_cancelAlarmNotification = 4,
			Id_cancelAlarmService = 5;

	public static final int MAX_INSTANCE_ID = -1, MAX_PROTOTYPE_ID = 5;

	/**
	 * Set by the first constructor call of this exact class and cleared by dispose, so the
	 * instance built after a dispose becomes the shared one.
	 */
	private static AlarmManagerProxyPrototype alarmManagerProxyPrototype;

	/**
	 * Returns the shared prototype instance, or null if none is registered.
	 */
	public static AlarmManagerProxyPrototype getProxyPrototype()
	{
		return alarmManagerProxyPrototype;
	}

	/**
	 * Clears the shared prototype instance.
	 */
	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}

		alarmManagerProxyPrototype = null;
	}

	public AlarmManagerProxyPrototype()
	{
		// The class check keeps subclass instances from taking the shared slot.
		if (alarmManagerProxyPrototype == null
				&& getClass().equals(AlarmManagerProxyPrototype.class)) {
			alarmManagerProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{

		// The shared instance chains to the base Kroll prototype, and every other instance chains
		// to the shared one.
		if (this == alarmManagerProxyPrototype) {
			return KrollProxyPrototype.getProxyPrototype();
		} else {
			return alarmManagerProxyPrototype;
		}
	}

	@Override
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(AlarmManagerProxy.class,
				getRhinoObject(), args, creationUrl);
	}

	public void addAlarmService(Context context, Scriptable thisObj,
			Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "addAlarmService()");
		}

		try {
			// A receiver that is not a Proxy wrapping an AlarmManagerProxy, or a null receiver
			// when execIdCall's walk finds no prototype, throws inside the try and reaches the
			// script as a runtime error.
			AlarmManagerProxy proxy = (AlarmManagerProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"addAlarmService: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}
			// A first argument that does not convert to a HashMap fails the cast and is rethrown
			// as a script error.
			HashMap options = ((HashMap) TypeConverter.jsObjectToJavaObject(
					args[0], thisObj));

			proxy.addAlarmService(options);

		} catch (Throwable t) {
			// Wraps every failure, including the argument-count check, as a Rhino exception so the
			// script sees a catchable error.
			Context.throwAsScriptRuntimeEx(t);
		}

	}

	public void addAlarmNotification(Context context, Scriptable thisObj,
			Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "addAlarmNotification()");
		}

		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"addAlarmNotification: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			HashMap options = ((HashMap) TypeConverter.jsObjectToJavaObject(
					args[0], thisObj));

			proxy.addAlarmNotification(options);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}

	}

	public void cancelAlarmNotification(Context context, Scriptable thisObj,
			Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "cancelAlarmNotification()");
		}

		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"cancelAlarmNotification: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			HashMap options = ((HashMap) TypeConverter.jsObjectToJavaObject(
					args[0], thisObj));

			proxy.cancelAlarmNotification(options);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}

	}

	public void cancelAlarmService(Context context, Scriptable thisObj,
			Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "cancelAlarmService()");
		}
		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy) ((Proxy) thisObj)
					.getProxy();

			// Takes no options, so any arguments are ignored, in line with the arity of 0.
			proxy.cancelAlarmService();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	@Override
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(final String name)
	{
		int id = 0;
		name: do {
			String s = null;
			// Picks one candidate by name length, since the five names all have different lengths.
			// For example, "addAlarmService" has 15 characters, so its candidate is id 2.
			switch (name.length()) {
			case 11:
				s = "constructor";
				id = Id_constructor;
				break;

			case 15:
				s = "addAlarmService";
				id = Id_addAlarmService;
				break;

			case 18:
				s = "cancelAlarmService";
				id = Id_cancelAlarmService;
				break;

			case 20:
				s = "addAlarmNotification";
				id = Id_addAlarmNotification;
				break;

			case 23:
				s = "cancelAlarmNotification";
				id = Id_cancelAlarmNotification;
				break;

			}
			// Confirms the full name, with a cheap identity test before equals. A 15-character
			// name other than "addAlarmService" resets id to 0, and a length with no case leaves s
			// null and id at 0.
			if (s != null && s != name && !s.equals(name)) {
				id = 0;
				break name;
			}

		} while (false);
		return id;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {

		case Id_constructor:
			arity = 0;
			name = "constructor";
			break;

		case Id_addAlarmService:
			arity = 1;
			name = "addAlarmService";
			break;

		case Id_addAlarmNotification:
			arity = 1;
			name = "addAlarmNotification";
			break;

		case Id_cancelAlarmNotification:
			arity = 1;
			name = "cancelAlarmNotification";
			break;

		case Id_cancelAlarmService:
			arity = 0;
			name = "cancelAlarmService";
			break;

		// Ids this class does not define go to the parent prototype.
		default:
			super.initPrototypeId(id);
			return;
		}
		// The CLASS_TAG set here is what execIdCall checks to tell this class's methods from
		// inherited ones.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args)
	{

		Object result = Undefined.instance;

		// Functions without this class's tag belong to the parent prototype.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, cx, scope, thisObj, args);
		} else {
			// Walks up from the receiver until it reaches an AlarmManagerProxyPrototype, and stops
			// at null if there is none.
			while (thisObj != null
					&& !(thisObj instanceof AlarmManagerProxyPrototype)) {
				thisObj = (Scriptable) thisObj.getPrototype();
			}

			int methodId = f.methodId();
			switch (methodId) {

			case Id_constructor:
				// Only the constructor returns a value, and every wrapper call below yields
				// undefined.
				result = jsConstructor(scope, args);
				break;

			case Id_addAlarmService: {
				addAlarmService(cx, thisObj, args);
				result = Undefined.instance;
				break;
			}

			case Id_addAlarmNotification: {
				addAlarmNotification(cx, thisObj, args);
				result = Undefined.instance;
				break;
			}

			case Id_cancelAlarmNotification: {
				cancelAlarmNotification(cx, thisObj, args);
				result = Undefined.instance;
				break;
			}

			case Id_cancelAlarmService: {
				cancelAlarmService(cx, thisObj, args);
				result = Undefined.instance;
				break;
			}

			default:
				throw new IllegalArgumentException(String.valueOf(methodId));
			}
		}
		return result;
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}
}

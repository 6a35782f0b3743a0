/*
 * Connects a script-facing module object to the Java UrbanAirshipModule under the Rhino engine.
 * Script method calls arrive at execIdCall. It recognizes them by the id that findPrototypeId and
 * initPrototypeId assign, walks the prototype chain to an instance of this class, and dispatches
 * to a wrapper. Each wrapper fetches the Java proxy, checks and converts the arguments with
 * TypeConverter, and forwards the call. Property reads and writes take a parallel path:
 * findInstanceIdInfo maps a name to an instance id, then getInstanceIdValue or setInstanceIdValue
 * route that id to a getter_ or setter_ method. One static instance of this exact class serves as
 * the shared prototype until dispose clears it, and getPrototype links every other instance to it.
 */
package ti.modules.titanium.urbanairship;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;

public class UrbanAirshipModulePrototype extends KrollModulePrototype
{
	/**
	 * Serves two roles: it is the tag placed on every method registered in initPrototypeId, which
	 * execIdCall tests with hasTag, and it is the class name that getClassName returns.
	 */
	private static final String CLASS_TAG = "UrbanAirshipModule";
	private static final String TAG = "UrbanAirshipModulePrototype";

	/**
	 * The shared prototype instance. The first constructor call on this exact class sets it, and
	 * dispose clears it; getPrototype chains all other instances to it.
	 */
	private static UrbanAirshipModulePrototype urbanAirshipModulePrototype;

	public static UrbanAirshipModulePrototype getProxyPrototype()
	{
		return urbanAirshipModulePrototype;
	}

	public static void dispose()
	{
		Log.d(TAG, "dispose()", "DEBUG_MODE");
		// After clearing, the next construction of this class becomes the shared prototype and
		// registers its class again.
		urbanAirshipModulePrototype = null;
	}

	public UrbanAirshipModulePrototype()
	{
		super();
		// The exact-class test keeps subclass instances from taking the shared slot. Only the
		// first exact instance after start, or after dispose, is stored and registered with
		// KrollGeneratedBindings.
		if (urbanAirshipModulePrototype == null && this.getClass().equals(UrbanAirshipModulePrototype.class)) {
			urbanAirshipModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
		// This is set on every instance, including those that do not become the shared prototype.
		isModule = true;

		// Constants
		putConst("EVENT_URBAN_AIRSHIP_ERROR", this, "UrbanAirship_Error");
		// Together with the call above, these putConst calls bind each constant name to a fixed
		// string; for example, EVENT_URBAN_AIRSHIP_CALLBACK holds "UrbanAirship_Callback".
		putConst("EVENT_URBAN_AIRSHIP_CALLBACK", this, "UrbanAirship_Callback");
		putConst("EVENT_URBAN_AIRSHIP_SUCCESS", this, "UrbanAirship_Success");
	}

	@Override
	public org.mozilla.javascript.Scriptable getPrototype()
	{
		// The shared instance chains to the base module prototype, and every other instance chains
		// to the shared one, giving instance, then shared UrbanAirshipModulePrototype, then the
		// KrollModulePrototype prototype. If dispose has run and no new shared instance exists
		// yet, non-shared instances get null here.
		return (this == urbanAirshipModulePrototype) ? KrollModulePrototype.getProxyPrototype() : urbanAirshipModulePrototype;
	}

	@SuppressWarnings("unchecked")
	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		// Builds the Java-side UrbanAirshipModule that the wrappers below later retrieve through
		// getProxy(). It passes this object's getRhinoObject() value, the script arguments and the
		// creation URL.
		return KrollProxy.createProxy(UrbanAirshipModule.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Wrapper for script getAlias(). It ignores any arguments and returns the Java String without
	 * passing it through TypeConverter.
	 */
	public Object getAlias(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getAlias()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			// thisObj is the prototype found by the chain walk in execIdCall. If that walk ended
			// at null, getProxy() here throws NullPointerException, and the catch below turns it
			// into a script error like any other failure.
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getAlias();
		} catch (Throwable $e) {
			// throwAsScriptRuntimeEx always throws, rethrowing the Throwable as a Rhino script
			// exception. The undefined assignment after it exists only because Java's
			// definite-assignment rule cannot see that the call never returns.
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	/**
	 * Wrapper for script setTags(...). It accepts any number of arguments and converts each one
	 * separately: setTags('a', 'b') hands Object[]{"a", "b"} to the Java setter, and a call with
	 * no arguments hands an empty array. The values get no type check.
	 */
	public void setTags(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setTags()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			// This offset into $args is 0, so every script argument lands in the varargs array, in
			// order.
			int javaArgCount0 = 0;
			int rhinoArgCount0 = $args.length + 0;
			if (rhinoArgCount0 < 0) {
				rhinoArgCount0 = 0;
			}
			Object [] $javaVarArgs0 = new Object[rhinoArgCount0];
			for (int i = 0; i < rhinoArgCount0; i++) {
				$javaVarArgs0[i] = org.appcelerator.kroll.runtime.rhino.TypeConverter.jsObjectToJavaObject($args[i + javaArgCount0], this);
			}
			$javaProxy.setTags($javaVarArgs0);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	/**
	 * Wrapper for script setVibrateEnabled(flag). It needs at least one argument, and that
	 * argument must already be a Boolean, so 1 or "true" raises IllegalArgumentException, surfaced
	 * as a script error. Any extra arguments are ignored.
	 */
	public void setVibrateEnabled(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setVibrateEnabled()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			if ($args.length < 1) {
				throw new IllegalArgumentException("setVibrateEnabled: Invalid number of arguments. Expected 1 but got " + $args.length);
			}

			// The check is strict on purpose: it refuses values that jsObjectToJavaBoolean could
			// otherwise coerce.
			if (!($args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + $args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			// Because of the instanceof check above, this conversion only ever receives a Boolean.
			boolean vibrateEnabledValue = TypeConverter.jsObjectToJavaBoolean($args[0], $thisObj);
			$javaProxy.setVibrateEnabled(vibrateEnabledValue);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	/**
	 * Same count and strict Boolean checks as setVibrateEnabled, but it forwards to
	 * setSoundEnabled.
	 */
	public void setSoundEnabled(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setSoundEnabled()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			if ($args.length < 1) {
				throw new IllegalArgumentException("setSoundEnabled: Invalid number of arguments. Expected 1 but got " + $args.length);
			}

			if (!($args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + $args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean soundEnabledValue = TypeConverter.jsObjectToJavaBoolean($args[0], $thisObj);
			$javaProxy.setSoundEnabled(soundEnabledValue);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	/**
	 * Same count and strict Boolean checks as setVibrateEnabled, but it forwards to
	 * setShowOnAppClick.
	 */
	public void setShowOnAppClick(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setShowOnAppClick()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			if ($args.length < 1) {
				throw new IllegalArgumentException("setShowOnAppClick: Invalid number of arguments. Expected 1 but got " + $args.length);
			}

			if (!($args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + $args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean showOnAppClickValue = TypeConverter.jsObjectToJavaBoolean($args[0], $thisObj);
			$javaProxy.setShowOnAppClick(showOnAppClickValue);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	/**
	 * Same count and strict Boolean checks as setVibrateEnabled, but it forwards to
	 * setPushEnabled.
	 */
	public void setPushEnabled(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setPushEnabled()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			if ($args.length < 1) {
				throw new IllegalArgumentException("setPushEnabled: Invalid number of arguments. Expected 1 but got " + $args.length);
			}

			if (!($args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + $args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean pushEnabledValue = TypeConverter.jsObjectToJavaBoolean($args[0], $thisObj);
			$javaProxy.setPushEnabled(pushEnabledValue);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	public Object getShowOnAppClick(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getShowOnAppClick()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getShowOnAppClick();
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	public Object getTags(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getTags()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			Object[] $javaResult0 = $javaProxy.getTags();
			// Converts the Java Object[] into a JavaScript array, scoped to this prototype, before
			// returning it.
			$rhinoResult0 = TypeConverter.javaObjectArrayToJsArray($javaResult0, this);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	/**
	 * Wrapper for script setPushId(id). Only the argument count is checked: a first argument of
	 * any type goes through jsObjectToJavaString, so a number arrives in Java as its string form.
	 */
	public void setPushId(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setPushId()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			if ($args.length < 1) {
				throw new IllegalArgumentException("setPushId: Invalid number of arguments. Expected 1 but got " + $args.length);
			}

			String pushIdValue = TypeConverter.jsObjectToJavaString($args[0], $thisObj);
			$javaProxy.setPushId(pushIdValue);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	public Object getSoundEnabled(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getSoundEnabled()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getSoundEnabled();
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	/**
	 * Returns the Java value directly. Script code has no set wrapper for isFlying; see
	 * setInstanceIdValue for what a property assignment does.
	 */
	public Object getIsFlying(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getIsFlying()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getIsFlying();
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	public Object getPushEnabled(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getPushEnabled()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getPushEnabled();
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	/**
	 * Works like setPushId: the argument count is checked, then the first argument is converted to
	 * a String.
	 */
	public void setAlias(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "setAlias()", "DEBUG_MODE");
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			if ($args.length < 1) {
				throw new IllegalArgumentException("setAlias: Invalid number of arguments. Expected 1 but got " + $args.length);
			}

			String aliasValue = TypeConverter.jsObjectToJavaString($args[0], $thisObj);
			$javaProxy.setAlias(aliasValue);
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
		}
	}

	public Object getVibrateEnabled(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getVibrateEnabled()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getVibrateEnabled();
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	public Object getPushId(org.mozilla.javascript.Context $context, org.mozilla.javascript.Scriptable $thisObj, Object [] $args)
	{
		Log.d(TAG, "getPushId()", "DEBUG_MODE");
		Object $rhinoResult0;
		try {
			UrbanAirshipModule $javaProxy = (UrbanAirshipModule) ((Proxy)$thisObj).getProxy();

			$rhinoResult0 = $javaProxy.getPushId();
		} catch (Throwable $e) {
			org.mozilla.javascript.Context.throwAsScriptRuntimeEx($e);
			$rhinoResult0 = org.mozilla.javascript.Context.getUndefinedValue();
		}
		return $rhinoResult0;
	}

	// Property getters
	public Boolean getter_vibrateEnabled()
	{
		Log.d(TAG, "get vibrateEnabled", "DEBUG_MODE");
		// Property getters take the Java proxy from this prototype's own getProxy() rather than
		// from a thisObj argument. getInstanceIdValue decides which prototype instance runs them.
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		return $javaProxy.getVibrateEnabled();
	}

	// Property setters
	public void setter_vibrateEnabled(Object $value)
	{
		Log.d(TAG, "set vibrateEnabled", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// Unlike the setVibrateEnabled() wrapper, this setter only logs a non-Boolean: the value
		// still reaches jsObjectToJavaBoolean, so assigning vibrateEnabled = 1 is converted rather
		// than refused.
		if (!($value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + $value;
			Log.e(TAG, msg);
		}
		boolean $javaValue = TypeConverter.jsObjectToJavaBoolean($value, this);
		$javaProxy.setVibrateEnabled($javaValue);
	}

	// Property getters
	public org.mozilla.javascript.Scriptable getter_tags()
	{
		Log.d(TAG, "get tags", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		Object[] $javaResult0 = $javaProxy.getTags();
		// Uses the same conversion as the getTags() wrapper, but returns the array typed as a
		// Scriptable.
		org.mozilla.javascript.Scriptable $rhinoResult0 = TypeConverter.javaObjectArrayToJsArray($javaResult0, this);
		return $rhinoResult0;
	}

	// Property setters
	public void setter_tags(Object $value)
	{
		Log.d(TAG, "set tags", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// null passes this check and is handed to the array converter as a null Scriptable. A
		// non-Scriptable value is logged and refused.
		if (!($value instanceof org.mozilla.javascript.Scriptable) && $value != null) {
			String msg = "Invalid value, expected type Scriptable, got: " + $value;
			Log.e(TAG, msg);
			throw org.mozilla.javascript.Context.reportRuntimeError(msg);
		}
		// The converted Object[] goes to the same Java setTags that the varargs wrapper calls, so
		// assigning tags = ['a', 'b'] and calling setTags('a', 'b') both reach Java as a
		// two-element array.
		Object[] $javaValue = TypeConverter.jsArrayToJavaObjectArray((org.mozilla.javascript.Scriptable) $value, this);
		$javaProxy.setTags($javaValue);
	}

	// Property getters
	public Boolean getter_isFlying()
	{
		Log.d(TAG, "get isFlying", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// setInstanceIdValue pairs this getter with no setter_ method.
		return $javaProxy.getIsFlying();
	}

	// Property getters
	public String getter_pushId()
	{
		Log.d(TAG, "get pushId", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		return $javaProxy.getPushId();
	}

	// Property setters
	public void setter_pushId(Object $value)
	{
		Log.d(TAG, "set pushId", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// No type check happens here: jsObjectToJavaString converts any assigned value to a
		// String.
		String $javaValue = TypeConverter.jsObjectToJavaString($value, this);
		$javaProxy.setPushId($javaValue);
	}

	// Property getters
	public String getter_alias()
	{
		Log.d(TAG, "get alias", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		return $javaProxy.getAlias();
	}

	// Property setters
	public void setter_alias(Object $value)
	{
		Log.d(TAG, "set alias", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// Same as setter_pushId: any value is converted to a String without a type check.
		String $javaValue = TypeConverter.jsObjectToJavaString($value, this);
		$javaProxy.setAlias($javaValue);
	}

	// Property getters
	public Boolean getter_showOnAppClick()
	{
		Log.d(TAG, "get showOnAppClick", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		return $javaProxy.getShowOnAppClick();
	}

	// Property setters
	public void setter_showOnAppClick(Object $value)
	{
		Log.d(TAG, "set showOnAppClick", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// As in setter_vibrateEnabled, a non-Boolean is logged but still converted and forwarded.
		if (!($value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + $value;
			Log.e(TAG, msg);
		}
		boolean $javaValue = TypeConverter.jsObjectToJavaBoolean($value, this);
		$javaProxy.setShowOnAppClick($javaValue);
	}

	// Property getters
	public Boolean getter_soundEnabled()
	{
		Log.d(TAG, "get soundEnabled", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		return $javaProxy.getSoundEnabled();
	}

	// Property setters
	public void setter_soundEnabled(Object $value)
	{
		Log.d(TAG, "set soundEnabled", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		// A non-Boolean is logged but still converted and forwarded, matching the other Boolean
		// property setters.
		if (!($value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + $value;
			Log.e(TAG, msg);
		}
		boolean $javaValue = TypeConverter.jsObjectToJavaBoolean($value, this);
		$javaProxy.setSoundEnabled($javaValue);
	}

	// Property getters
	public Boolean getter_pushEnabled()
	{
		Log.d(TAG, "get pushEnabled", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		return $javaProxy.getPushEnabled();
	}

	// Property setters
	public void setter_pushEnabled(Object $value)
	{
		Log.d(TAG, "set pushEnabled", "DEBUG_MODE");
		UrbanAirshipModule $javaProxy = (UrbanAirshipModule) getProxy();
		if (!($value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + $value;
			Log.e(TAG, msg);
		}
		boolean $javaValue = TypeConverter.jsObjectToJavaBoolean($value, this);
		$javaProxy.setPushEnabled($javaValue);
	}

	private static final int ISTART = 0;

	// Methods
	private static final int Id_constructor = 1;
	private static final int Id_getAlias = 2;
	private static final int Id_setTags = 3;
	private static final int Id_setVibrateEnabled = 4;
	private static final int Id_setSoundEnabled = 5;
	private static final int Id_setShowOnAppClick = 6;
	private static final int Id_setPushEnabled = 7;
	private static final int Id_getShowOnAppClick = 8;
	private static final int Id_getTags = 9;
	private static final int Id_setPushId = 10;
	private static final int Id_getSoundEnabled = 11;
	private static final int Id_getIsFlying = 12;
	private static final int Id_getPushEnabled = 13;
	private static final int Id_setAlias = 14;
	private static final int Id_getVibrateEnabled = 15;
	private static final int Id_getPushId = 16;
	/**
	 * Must equal the highest method id, Id_getPushId. findPrototypeId, initPrototypeId and
	 * execIdCall must all agree on the ids 1 through 16.
	 */
	public static final int MAX_PROTOTYPE_ID = 16;

	// Properties
	private static final int Id_vibrateEnabled = 1;
	private static final int Id_tags = 2;
	/**
	 * Property ids are numbered separately from method ids and are not in declaration order:
	 * pushEnabled is 8 and isFlying is 3. findInstanceIdInfo, getInstanceIdName and both value
	 * accessors must share this mapping.
	 */
	private static final int Id_pushEnabled = 8;
	private static final int Id_isFlying = 3;
	private static final int Id_pushId = 4;
	private static final int Id_alias = 5;
	private static final int Id_showOnAppClick = 6;
	private static final int Id_soundEnabled = 7;
	/**
	 * Must equal the highest property id, Id_pushEnabled.
	 */
	public static final int MAX_INSTANCE_ID = 8;

	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Maps a method name to its id in two steps. It picks one candidate from the length and one or
	 * two characters, then confirms the candidate with a full comparison. For "setAlias" (length
	 * 8, first character 's') the candidate is Id_setAlias, 14. "setAlibi" reaches the same
	 * candidate but fails the comparison and yields 0, and so does any length with no case.
	 */
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String X = null;

		switch (s.length()) {
			case 7:
				switch (s.charAt(0)) {
					case 'g':
						X = "getTags";
						id = Id_getTags;
						break;
					case 's':
						X = "setTags";
						id = Id_setTags;
						break;
				} break;
			case 8:
				switch (s.charAt(0)) {
					case 'g':
						X = "getAlias";
						id = Id_getAlias;
						break;
					case 's':
						X = "setAlias";
						id = Id_setAlias;
						break;
				} break;
			case 9:
				switch (s.charAt(0)) {
					case 'g':
						X = "getPushId";
						id = Id_getPushId;
						break;
					case 's':
						X = "setPushId";
						id = Id_setPushId;
						break;
				} break;
			case 11:
				switch (s.charAt(0)) {
					case 'c':
						X = "constructor";
						id = Id_constructor;
						break;
					case 'g':
						X = "getIsFlying";
						id = Id_getIsFlying;
						break;
				} break;
			case 14:
				switch (s.charAt(0)) {
					case 'g':
						X = "getPushEnabled";
						id = Id_getPushEnabled;
						break;
					case 's':
						X = "setPushEnabled";
						id = Id_setPushEnabled;
						break;
				} break;
			case 15:
				switch (s.charAt(0)) {
					case 'g':
						X = "getSoundEnabled";
						id = Id_getSoundEnabled;
						break;
					case 's':
						X = "setSoundEnabled";
						id = Id_setSoundEnabled;
						break;
				} break;
			case 17:
				// Four names share length 17, so the last character splits them first: 'd' ends
				// the two Enabled names and 'k' ends the two Click names. The first character then
				// picks get or set.
				switch (s.charAt(16)) {
					case 'd':
						switch (s.charAt(0)) {
							case 'g':
								X = "getVibrateEnabled";
								id = Id_getVibrateEnabled;
								break;
							case 's':
								X = "setVibrateEnabled";
								id = Id_setVibrateEnabled;
								break;
						} break;
					case 'k':
						switch (s.charAt(0)) {
							case 'g':
								X = "getShowOnAppClick";
								id = Id_getShowOnAppClick;
								break;
							case 's':
								X = "setShowOnAppClick";
								id = Id_setShowOnAppClick;
								break;
						} break;
				} break;
		}
		// The candidate was chosen from the length and a few characters only, so without this
		// comparison any same-length string with matching characters would resolve to a method. X
		// != s is an identity shortcut; equals decides the rest.
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		return id;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		String s;
		int arity;
		// Setters register with arity 1; getters and the constructor register with 0. Arity is
		// only the function's declared length, because the wrappers check $args themselves. Ids
		// with no case here go to the parent class.
		switch (id) {
			case Id_constructor: arity=0; s = "constructor"; break;
			case Id_getAlias: arity=0; s = "getAlias"; break;
			case Id_setTags: arity=1; s = "setTags"; break;
			case Id_setVibrateEnabled: arity=1; s = "setVibrateEnabled"; break;
			case Id_setSoundEnabled: arity=1; s = "setSoundEnabled"; break;
			case Id_setShowOnAppClick: arity=1; s = "setShowOnAppClick"; break;
			case Id_setPushEnabled: arity=1; s = "setPushEnabled"; break;
			case Id_getShowOnAppClick: arity=0; s = "getShowOnAppClick"; break;
			case Id_getTags: arity=0; s = "getTags"; break;
			case Id_setPushId: arity=1; s = "setPushId"; break;
			case Id_getSoundEnabled: arity=0; s = "getSoundEnabled"; break;
			case Id_getIsFlying: arity=0; s = "getIsFlying"; break;
			case Id_getPushEnabled: arity=0; s = "getPushEnabled"; break;
			case Id_setAlias: arity=1; s = "setAlias"; break;
			case Id_getVibrateEnabled: arity=0; s = "getVibrateEnabled"; break;
			case Id_getPushId: arity=0; s = "getPushId"; break;
			default: super.initPrototypeId(id); return;
		}
		// Tags the function with CLASS_TAG. execIdCall tests this tag to tell these methods apart
		// from inherited ones.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(org.mozilla.javascript.IdFunctionObject f, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
	{
		Object result;
		// A function without this class's tag belongs to a parent prototype, so it is handed back
		// to the parent's dispatcher.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Find prototype object
		while (thisObj != null && !(thisObj instanceof UrbanAirshipModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}
		// The walk matters when a method is called on an object that inherits from this prototype.
		// The wrappers cast thisObj to Proxy, so they need the UrbanAirshipModulePrototype, not
		// the caller's own object.
		int id = f.methodId();
		switch (id) {
			case Id_constructor: result = jsConstructor(scope, args); break;
			case Id_getAlias: result = getAlias(cx, thisObj, args); break;
			// Setter wrappers return void, so the script receives undefined.
			case Id_setTags: setTags(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_setVibrateEnabled: setVibrateEnabled(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_setSoundEnabled: setSoundEnabled(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_setShowOnAppClick: setShowOnAppClick(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_setPushEnabled: setPushEnabled(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_getShowOnAppClick: result = getShowOnAppClick(cx, thisObj, args); break;
			case Id_getTags: result = getTags(cx, thisObj, args); break;
			case Id_setPushId: setPushId(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_getSoundEnabled: result = getSoundEnabled(cx, thisObj, args); break;
			case Id_getIsFlying: result = getIsFlying(cx, thisObj, args); break;
			case Id_getPushEnabled: result = getPushEnabled(cx, thisObj, args); break;
			case Id_setAlias: setAlias(cx, thisObj, args); result = org.mozilla.javascript.Undefined.instance; break;
			case Id_getVibrateEnabled: result = getVibrateEnabled(cx, thisObj, args); break;
			case Id_getPushId: result = getPushId(cx, thisObj, args); break;
			// Reached only by a tagged function whose id has no case above.
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}

	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}

	/**
	 * Uses the same candidate-then-confirm lookup as findPrototypeId, but for property names. Most
	 * lengths have one candidate, and length 14 splits on the first character. "pushId" (length 6)
	 * gives Id_pushId, 4, while "pushIt" reaches the same candidate and gives 0 after the
	 * comparison.
	 */
	protected int findInstanceIdInfo(String s)
	{
		int id = 0;
		String X = null;

		switch (s.length()) {
			case 4:
				X = "tags";
				id = Id_tags;
				break;
			case 5:
				X = "alias";
				id = Id_alias;
				break;
			case 6:
				X = "pushId";
				id = Id_pushId;
				break;
			case 8:
				X = "isFlying";
				id = Id_isFlying;
				break;
			case 11:
				X = "pushEnabled";
				id = Id_pushEnabled;
				break;
			case 12:
				X = "soundEnabled";
				id = Id_soundEnabled;
				break;
			case 14:
				switch (s.charAt(0)) {
					case 's':
						X = "showOnAppClick";
						id = Id_showOnAppClick;
						break;
					case 'v':
						X = "vibrateEnabled";
						id = Id_vibrateEnabled;
						break;
				} break;
		}
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		if (id != 0) {
			// Packs the attribute flags together with the id as Rhino expects. PERMANENT properties
			// cannot be deleted from script but stay writable and enumerable.
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	protected String getInstanceIdName(int id)
	{
		// Reverses findInstanceIdInfo: each id from 1 to 8 maps back to its name, and any other id
		// throws.
		switch (id) {
			case Id_vibrateEnabled: return "vibrateEnabled";
			case Id_tags: return "tags";
			case Id_pushEnabled: return "pushEnabled";
			case Id_isFlying: return "isFlying";
			case Id_pushId: return "pushId";
			case Id_alias: return "alias";
			case Id_showOnAppClick: return "showOnAppClick";
			case Id_soundEnabled: return "soundEnabled";
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	protected Object getInstanceIdValue(int id, org.mozilla.javascript.Scriptable start)
	{
		// Falls back to this object when the chain from start contains no
		// UrbanAirshipModulePrototype.
		UrbanAirshipModulePrototype proto = this;
		// Find prototype object
		while (start != null && !(start instanceof UrbanAirshipModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof UrbanAirshipModulePrototype) {
			proto = (UrbanAirshipModulePrototype) start;
		}
		// Each case calls the getter_ on the prototype found above, and that getter's getProxy()
		// selects the Java module.
		switch (id) {
			case Id_vibrateEnabled: return proto.getter_vibrateEnabled();
			case Id_tags: return proto.getter_tags();
			case Id_pushEnabled: return proto.getter_pushEnabled();
			case Id_isFlying: return proto.getter_isFlying();
			case Id_pushId: return proto.getter_pushId();
			case Id_alias: return proto.getter_alias();
			case Id_showOnAppClick: return proto.getter_showOnAppClick();
			case Id_soundEnabled: return proto.getter_soundEnabled();
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	protected void setInstanceIdValue(int id, org.mozilla.javascript.Scriptable start, Object value)
	{
		UrbanAirshipModulePrototype proto = this;
		// Find prototype object
		while (start != null && !(start instanceof UrbanAirshipModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof UrbanAirshipModulePrototype) {
			proto = (UrbanAirshipModulePrototype) start;
		}
		// Writes go through the setter_ methods, which convert the value and forward it to Java;
		// an unknown id throws.
		switch (id) {
			case Id_vibrateEnabled: proto.setter_vibrateEnabled(value); return;
			case Id_tags: proto.setter_tags(value); return;
			case Id_pushEnabled: proto.setter_pushEnabled(value); return;
			case Id_isFlying:
				// read-only on the module; stored as a plain property
				proto.setProperty("isFlying", value);
				// Both calls act on proto itself with the name and value, and nothing here reaches
				// the Java module, so later reads of isFlying still go through getter_isFlying to
				// Java.
				proto.onPropertyChanged("isFlying", value);
				return;
			case Id_pushId: proto.setter_pushId(value); return;
			case Id_alias: proto.setter_alias(value); return;
			case Id_showOnAppClick: proto.setter_showOnAppClick(value); return;
			case Id_soundEnabled: proto.setter_soundEnabled(value); return;
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName()
	{
		return CLASS_TAG;
	}
}

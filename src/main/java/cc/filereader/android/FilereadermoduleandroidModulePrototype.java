/*
 * Binds FilereadermoduleandroidModule for Rhino scripts. The first plain instance of this class
 * becomes the shared prototype, and the others inherit from it. Script names are turned into
 * numeric ids by length and then by comparison. Methods (constructor, example, createFileReader)
 * are prototype ids run through execIdCall. Properties (exampleProp, FileReader) are instance ids
 * read and written through getInstanceIdValue and setInstanceIdValue, which both climb the
 * prototype chain from the script's object to an instance of this type. The FileReader binding is
 * built once per prototype object and then cached.
 */
package cc.filereader.android;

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
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class FilereadermoduleandroidModulePrototype extends KrollModulePrototype {
    private static final String CLASS_TAG = "FilereadermoduleandroidModule";
    private static final String TAG = "FilereadermoduleandroidModulePrototype";
    private static final boolean DBG = TiConfig.LOGD;

    /**
     * Builds the Java module for a script constructor call, passing this Rhino object, the
     * script's arguments and the url.
     */
    protected KrollProxySupport createProxy(String url, Object[] args) {
        // The module only has the constructor that takes a TiContext.
        return KrollProxy.createDeprecatedProxy(FilereadermoduleandroidModule.class, getRhinoObject(), args, url);
    }

    @Override
    public Scriptable getPrototype() {
        // Only the shared prototype inherits from the module base prototype, and every other
        // instance inherits from the shared one, so lookups on an instance reach the methods
        // defined there.
        return (this == filereadermoduleandroidModulePrototype) ? KrollModulePrototype.getProxyPrototype() : filereadermoduleandroidModulePrototype;
    }

    /**
     * Rhino's this-object is cast to a Proxy wrapping the Java module. Any throwable, a failed
     * cast included, is rethrown as a script error, so the Undefined assignment is only there for
     * the compiler.
     */
    public Object example(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "example()");
		}
		Object o;
		try {
			FilereadermoduleandroidModule jProxy = (FilereadermoduleandroidModule) ((Proxy)thisObj).getProxy();
			o = jProxy.example();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			o = Undefined.instance;
		}
		return o;
	}

	/**
	 * Reads through the Java module that this prototype object holds; getInstanceIdValue first
	 * finds the right prototype object in the chain.
	 */
	public String getter_exampleProp() {
		if (DBG) {
			Log.d(TAG, "get exampleProp");
		}
		FilereadermoduleandroidModule jProxy = (FilereadermoduleandroidModule) getProxy();
		return jProxy.getExampleProp();
	}

	/**
	 * The script value is converted to a Java string before the module sees it.
	 */
	public void setter_exampleProp(Object val) {
		if (DBG) {
			Log.d(TAG, "set exampleProp");
		}
		FilereadermoduleandroidModule jProxy = (FilereadermoduleandroidModule) getProxy();
		jProxy.setExampleProp(TypeConverter.jsObjectToJavaString(val, this));
	}


    //Begin Rhino Method Binding
    private static final int
		Id_example             = 2,
		Id_constructor         = 1,
		Id_createFileReader    = 3,
		Id_exampleProp         = 1,
		Id_FileReader          = 2;

	/**
	 * Prototype ids (constructor 1, example 2, createFileReader 3) and instance ids (exampleProp
	 * 1, FileReader 2) are counted separately, so the same number means different members in each
	 * table; each maximum equals the highest id of its table.
	 */
	public static final int MAX_PROTOTYPE_ID = 3;
	public static final int MAX_INSTANCE_ID = 2;

    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }

    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }

    /**
     * Picks a candidate by the name's length and then confirms the full name, so 'exampleProp'
     * gives 1 and any other 11-letter name gives 0. Ids that are found are packed with the
     * PERMANENT attribute by instanceIdInfo.
     */
    protected int findInstanceIdInfo(String s) {
        int id = 0;
        String X = null;
        int s_length = s.length();
        if (s_length==10) { X="FileReader";id=Id_FileReader; }
        else if (s_length==11) { X="exampleProp";id=Id_exampleProp; }
        // The reference check is a shortcut before equals, since a length match alone proves
        // nothing.
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        if (id != 0) {
            id = instanceIdInfo(PERMANENT, id);
        }
        return id;
    }

    /**
     * Any id other than the two instance ids is an error.
     */
    protected String getInstanceIdName(int id) {
        switch (id) {
		case Id_FileReader:
			return "FileReader";
		case Id_exampleProp:
			return "exampleProp";
		}
        throw new IllegalArgumentException(String.valueOf(id));
    }

    /**
     * Uses the same length-then-compare lookup for methods: 'example' (7 letters) gives 2,
     * 'constructor' (11) gives 1 and 'createFileReader' (16) gives 3. No attributes are packed
     * here.
     */
    protected int findPrototypeId(String s) {
        int id = 0;
        String X = null;
        int s_length = s.length();
        if (s_length==7) { X="example";id=Id_example; }
        else if (s_length==11) { X="constructor";id=Id_constructor; }
        else if (s_length==16) { X="createFileReader";id=Id_createFileReader; }
        if (X!=null && X!=s && !X.equals(s)) id = 0;

        return id;
    }

    /**
     * The arity is the function length that Rhino reports; ids outside this class's three go to
     * the parent's table.
     */
    protected void initPrototypeId(int id) {
        String name;
        int arity;
        switch (id) {
		  case Id_example:
			arity=0; name="example"; break;
		  case Id_constructor:
			arity=0; name="constructor"; break;
		  case Id_createFileReader:
			arity=1; name="createFileReader"; break;
		  default:
			super.initPrototypeId(id); return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj,Object[] args)
    {
        // A function tagged by another class belongs to a parent prototype and is handled there.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // The this-object may be a script object that inherits from this prototype, so the loop
        // climbs to the first instance of this type, or to null.
        while(thisObj != null && !(thisObj instanceof FilereadermoduleandroidModulePrototype)) {
            thisObj = thisObj.getPrototype();
        }
        int id = f.methodId();
        switch (id) {
            case Id_constructor:
                return jsConstructor(scope, args);
            case Id_example:
                return example(cx, thisObj, args);
            case Id_createFileReader:
                // Creates a FileReaderProxy by class name from the script's arguments.
                return ProxyFactory.createRhinoProxy(cx, scope, "cc.filereader.android.FileReaderProxy", args);
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    public String getClassName() {
        return CLASS_TAG;
    }

    /**
     * The shared prototype, set by the first plain instance and cleared by dispose.
     */
    private static FilereadermoduleandroidModulePrototype filereadermoduleandroidModulePrototype;

	public static FilereadermoduleandroidModulePrototype getProxyPrototype() {
        return filereadermoduleandroidModulePrototype;
    }

	/**
	 * After this, the next plain instance that is constructed becomes the shared prototype and
	 * registers its class again.
	 */
	public static void dispose() {
        if (DBG) {
            Log.d(TAG, "dispose()");
		}
		filereadermoduleandroidModulePrototype = null;
    }

	public FilereadermoduleandroidModulePrototype() {
        super();
        // Subclass instances never take the shared slot; only the first instance of this exact
        // class does.
        if( (filereadermoduleandroidModulePrototype == null) && (this.getClass().equals(FilereadermoduleandroidModulePrototype.class))) {
        	filereadermoduleandroidModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
        }
		// Marks the object as a module, not as a plain proxy.
		this.isModule = true;
    }

	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}

    /**
     * The cached FileReader binding, filled on the first read or when a Proxy is assigned.
     */
    private Object API_FileReader = null;

    protected Object getInstanceIdValue(int id, Scriptable start)
    {
        FilereadermoduleandroidModulePrototype proto = this;
        while(start != null && !(start instanceof FilereadermoduleandroidModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof FilereadermoduleandroidModulePrototype) {
            proto = (FilereadermoduleandroidModulePrototype) start;
        }
        switch (id) {
		case Id_exampleProp:
			return proto.getter_exampleProp();
		case Id_FileReader:
			// Built from the current Rhino context and the global scope, then reused for later
			// reads of the same prototype object.
			if (proto.API_FileReader == null) {
				Context cx = Context.getCurrentContext();
				Scriptable scope = RhinoRuntime.getGlobalScope();
				proto.API_FileReader = KrollBindings.getProxyBinding(cx, scope, "cc.filereader.android.FileReaderProxy", FileReaderProxyPrototype.class);
			}
			return proto.API_FileReader;
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected void setInstanceIdValue(int id, Scriptable start, Object value) {
        Scriptable original = start;
        FilereadermoduleandroidModulePrototype proto = this;
        while(start != null && !(start instanceof FilereadermoduleandroidModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof FilereadermoduleandroidModulePrototype) {
            proto = (FilereadermoduleandroidModulePrototype) start;
        }
        switch (id) {
		case Id_exampleProp:
			proto.setter_exampleProp(value);
			return;
		case Id_FileReader:
			// Assigning a Proxy replaces the cached binding, while any other value is defined as a
			// plain FileReader property on the object the script wrote to.
			if (value instanceof Proxy) {
				proto.API_FileReader = value;
			} else {
				defineProperty(original, "FileReader", value, EMPTY);
			}
			return;
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }
}

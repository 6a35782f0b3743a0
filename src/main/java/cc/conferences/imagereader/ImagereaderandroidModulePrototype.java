/*
 * Binds a Titanium module to the Rhino JavaScript engine. Scripts get an example() method, a
 * createImageReader() factory, a readable and writable exampleProp, and an ImageReader constructor
 * property. The find methods turn names into small integer ids, and Rhino later sends those ids to
 * execIdCall for methods or to getInstanceIdValue and setInstanceIdValue for properties. Each path
 * walks the prototype chain to an instance of this class and forwards the work to the
 * ImagereaderandroidModule Java proxy. A static singleton, set by the first constructor call and
 * cleared by dispose, is the shared prototype of all other instances.
 */
package cc.conferences.imagereader;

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

public class ImagereaderandroidModulePrototype extends KrollModulePrototype {
    private static final String CLASS_TAG = "ImagereaderandroidModule";
    private static final String TAG = "ImagereaderandroidModulePrototype";
    private static final boolean DBG = TiConfig.LOGD;
    
    protected KrollProxySupport createProxy(String url, Object[] args) {
        return KrollProxy.createProxy(ImagereaderandroidModule.class, getRhinoObject(), args, url);
    }
    
    @Override
    public Scriptable getPrototype() {
        // The singleton links to the generic module prototype, while every other instance links to
        // the singleton, so lookups go instance, then singleton, then the base module prototype.
        return (this == imagereaderandroidModulePrototype) ? KrollModulePrototype.getProxyPrototype() : imagereaderandroidModulePrototype;
    }
    
    public Object example(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "example()");
		}
		Object o;
		try {
			// thisObj is expected to be a Rhino Proxy wrapping the module; a wrong type raises
			// ClassCastException, which the catch turns into a script error.
			ImagereaderandroidModule jProxy = (ImagereaderandroidModule) ((Proxy)thisObj).getProxy();
			o = jProxy.example();
		} catch (Throwable t) {
			// Rhino's helper throws here, so the assignment after it only gives o a definite value
			// for the compiler.
			Context.throwAsScriptRuntimeEx(t);
			o = Undefined.instance;
		}
		return o;
	}

	public String getter_exampleProp() {
		if (DBG) {
			Log.d(TAG, "get exampleProp");
		}
		ImagereaderandroidModule jProxy = (ImagereaderandroidModule) getProxy();
		return jProxy.getExampleProp();
	}

	public void setter_exampleProp(Object val) {
		if (DBG) {
			Log.d(TAG, "set exampleProp");
		}
		ImagereaderandroidModule jProxy = (ImagereaderandroidModule) getProxy();
		// Converts the script value to a Java String before handing it to the module.
		String jVal = TypeConverter.jsObjectToJavaString(val, this);
		jProxy.setExampleProp(jVal);
	}


    //Begin Rhino Method Binding
    private static final int
		Id_example             = 2,
		Id_constructor         = 1,
		Id_createImageReader   = 3,
		Id_exampleProp         = 1,
		Id_ImageReader         = 2,
		ISTART                 = 0;

	/**
	 * Rhino sizes its id tables from these maximums; prototype ids 1 to 3 and instance ids 1 to 2
	 * are numbered separately, so Id_example and Id_ImageReader can both be 2.
	 */
	public static final int MAX_PROTOTYPE_ID = 3;
	public static final int MAX_INSTANCE_ID = 2;

    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }

    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }

    protected int findInstanceIdInfo(String s) {
        int id = 0;
        String X = null;
        int s_length = s.length();
        // Both instance names are 11 characters, so the first character picks the candidate; the
        // equality check below then rejects near matches, e.g. "exampleProX" picks exampleProp by
        // its 'e' but ends with id 0.
        if (s_length==11) {
            int c=s.charAt(0);
            if (c=='I') { X="ImageReader";id=Id_ImageReader; }
            else if (c=='e') { X="exampleProp";id=Id_exampleProp; }
        }
        // The identity test is a shortcut for interned strings and equals handles the rest; 0
        // means no such property.
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        if (id != 0) {
            // Packs the attribute bits (PERMANENT) with the id as Rhino expects for instance ids.
            id = instanceIdInfo(PERMANENT, id);
        }
        return id;
    }

    protected String getInstanceIdName(int id) {
        switch (id) {
		case Id_ImageReader:
			return "ImageReader";
		case Id_exampleProp:
			return "exampleProp";
		}
        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected int findPrototypeId(String s) {
        int id = 0;
        String X = null;
        int s_length = s.length();
        // Each prototype name has a distinct length, so length alone picks the candidate: 17
        // characters can only be createImageReader.
        if (s_length==7) { X="example";id=Id_example; }
        else if (s_length==11) { X="constructor";id=Id_constructor; }
        else if (s_length==17) { X="createImageReader";id=Id_createImageReader; }
        if (X!=null && X!=s && !X.equals(s)) id = 0;

        return id;
    }

    protected void initPrototypeId(int id) {
        String name;
        int arity;
        switch (id) {
		  case Id_example:
			arity=0; name="example"; break;
		  case Id_constructor:
			arity=0; name="constructor"; break;
		  case Id_createImageReader:
			arity=1; name="createImageReader"; break;
		  default:
			// Ids not declared here belong to the parent prototype.
			super.initPrototypeId(id); return;
        }
        // The CLASS_TAG tag lets execIdCall tell these functions apart from the parent's.
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj,Object[] args)
    {
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // A call can arrive with an object that only inherits from this prototype, so the chain is
        // walked until an instance of this class is found; thisObj ends null if none is found.
        while(thisObj != null && !(thisObj instanceof ImagereaderandroidModulePrototype)) {
            thisObj = thisObj.getPrototype();
        }
        int id = f.methodId();
        switch (id) {
            case Id_constructor: {
                return jsConstructor(scope, args);
            }
            case Id_example: {
                return example(cx, thisObj, args);
            }
            case Id_createImageReader:
                // Builds a new ImageReaderProxy from the script arguments, looked up by its class
                // name.
                return ProxyFactory.createRhinoProxy(cx,scope, "cc.conferences.imagereader.ImageReaderProxy", args);
            default: throw new IllegalArgumentException(String.valueOf(id));

        }
    }

    public String getClassName() {
        return CLASS_TAG;
    }

    /**
     * Shared prototype for all later instances; the constructor sets it and dispose clears it.
     */
    private static ImagereaderandroidModulePrototype imagereaderandroidModulePrototype;

	public static ImagereaderandroidModulePrototype getProxyPrototype() {
        return imagereaderandroidModulePrototype;
    }

	public static void dispose() {
        if (DBG) {
            Log.d(TAG, "dispose()");
		}
		// After this, the next constructor call of this exact class becomes the singleton again.
		imagereaderandroidModulePrototype = null;
    }

	public ImagereaderandroidModulePrototype() {
        super();

        // Only the first instance of this exact class claims the singleton role and registers the
        // class; subclass instances never do.
        if( (imagereaderandroidModulePrototype == null) && (this.getClass().equals(ImagereaderandroidModulePrototype.class))) {
        	imagereaderandroidModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
        }

		// Marks this prototype as a module rather than a plain proxy.
		this.isModule = true;
    }

	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}
	/**
	  * Module Dependency Boilerplate
	 */
    private Object API_ImageReader = null;

    protected Object getInstanceIdValue(int id, Scriptable start)
    {
        ImagereaderandroidModulePrototype proto = this;
        // Finds the nearest instance of this class on start's chain; if there is none, this object
        // is used.
        while(start != null && !(start instanceof ImagereaderandroidModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof ImagereaderandroidModulePrototype) {
            proto = (ImagereaderandroidModulePrototype) start;
        }
        switch (id) {
		case Id_exampleProp:
			return proto.getter_exampleProp();
		case Id_ImageReader:
			// The ImageReader binding is looked up once, using the current context and the global
			// scope, and is then cached on the found prototype.
			if (proto.API_ImageReader == null) {
				Context cx = Context.getCurrentContext();
				Scriptable scope = RhinoRuntime.getGlobalScope();
				proto.API_ImageReader = KrollBindings.getProxyBinding(cx, scope, "cc.conferences.imagereader.ImageReaderProxy", ImageReaderProxyPrototype.class);

			}
			return proto.API_ImageReader;
        }

        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected void setInstanceIdValue(int id, Scriptable start, Object value) {
        Scriptable original = start;
        ImagereaderandroidModulePrototype proto = this;
        while(start != null && !(start instanceof ImagereaderandroidModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof ImagereaderandroidModulePrototype) {
            proto = (ImagereaderandroidModulePrototype) start;
        }
        switch (id) {
		case Id_exampleProp:
			proto.setter_exampleProp(value);
			return;
		case Id_ImageReader:
			// Assigning a Proxy replaces the cached binding; any other value is defined as an own
			// ImageReader property on the original object, which shadows the binding.
			if (value instanceof Proxy) {
				proto.API_ImageReader = value;
			} else {
				defineProperty(original, "ImageReader", value, EMPTY);
			}
			return;
        }

        throw new IllegalArgumentException(String.valueOf(id));
    }
}

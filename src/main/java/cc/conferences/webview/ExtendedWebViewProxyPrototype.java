/*
 * Connects ExtendedWebViewProxy to Rhino, giving scripts url, html and schemes properties plus
 * matching getX and setX methods. The find methods turn names into integer ids, and Rhino then
 * sends method ids to execIdCall and property ids to getInstanceIdValue or setInstanceIdValue.
 * Each path climbs the prototype chain to an instance of this class and reads or writes the named
 * proxy property with getProperty and setProperty; every write is followed by onPropertyChanged. A
 * static singleton, claimed by the first constructor call and cleared by dispose, is the shared
 * prototype for other instances.
 */
package cc.conferences.webview;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class ExtendedWebViewProxyPrototype extends TiViewProxyPrototype
{
	private static final String CLASS_TAG = "ExtendedWebViewProxy";
	private static final String TAG = "ExtendedWebViewProxyPrototype";
	private static final boolean DBG = TiConfig.LOGD;
	private static ExtendedWebViewProxyPrototype extendedWebViewProxyPrototype;

	@Override
		public Scriptable getPrototype() {
			// The singleton chains to the view proxy prototype, and other instances chain to the
			// singleton.
			return (this == extendedWebViewProxyPrototype) ? TiViewProxyPrototype.getProxyPrototype() : extendedWebViewProxyPrototype;
		}



	public static ExtendedWebViewProxyPrototype getProxyPrototype() {
		return extendedWebViewProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Clearing the singleton lets the next construction of this class claim it again.
		extendedWebViewProxyPrototype = null;
	}

	public ExtendedWebViewProxyPrototype() {
		super();

		// Only the first instance of exactly this class becomes the singleton and is registered;
		// subclasses are excluded.
		if( (extendedWebViewProxyPrototype == null) && (this.getClass().equals(ExtendedWebViewProxyPrototype.class))) {
			extendedWebViewProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}

	}

	protected Class<? extends Proxy> getParent() {
		return TiViewProxyPrototype.class;
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	
	protected KrollProxySupport createProxy(String url, Object[] args) {
		
		// Builds the Java ExtendedWebViewProxy for a new script object through KrollProxy's
		// deprecated-proxy path.
		return KrollProxy.createDeprecatedProxy(ExtendedWebViewProxy.class, getRhinoObject(), args, url);
	}

	/**
	 * Prototype ids 1 to 7 cover the constructor and six accessor methods; instance ids 1 to 3 are
	 * numbered separately, so Id_setUrl and Id_schemes can share 3.
	 */
	private static final int
		Id_getSchemes      = 6,
		Id_setSchemes      = 7,
		Id_getHtml         = 4,
		Id_setHtml         = 5,
		Id_getUrl          = 2,
		Id_setUrl          = 3,
		Id_url             = 1,
		Id_schemes         = 3,
		Id_html            = 2,
		Id_constructor     = 1,
		ISTART             = 0;
    public static final int  MAX_PROTOTYPE_ID   = 7;
    public static final int  MAX_INSTANCE_ID    = 3;

    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }

    protected int findInstanceIdInfo(String s) {
        int id = 0;
        String X = null;
        int s_length = s.length();
        // Each property name has a distinct length, e.g. a 4-character name can only be html; the
        // equality check then confirms the guess.
        if (s_length==3) { X="url";id=Id_url; }
        else if (s_length==4) { X="html";id=Id_html; }
        else if (s_length==7) { X="schemes";id=Id_schemes; }
        
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        if (id != 0) {
            id = instanceIdInfo(PERMANENT, id);
        }
        return id;
    }

    protected String getInstanceIdName(int id) {
        switch (id) {
		case Id_url:
			return "url";
		case Id_html:
			return "html";
		case Id_schemes:
			return "schemes";
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected int findPrototypeId(String s) {
        int id = 0;
        String X = null;
        // Getter and setter names share lengths in pairs, so length picks the pair and the first
        // letter, g or s, picks the member: "setHtml" has length 7 and starts with 's', giving
        // Id_setHtml, 5.
        switch(s.length()) {
            case 6:
                int c=s.charAt(0);
                if (c=='g') { X="getUrl";id=Id_getUrl; }
                else if (c=='s') { X="setUrl";id=Id_setUrl; }
                break;
            case 7:
                c=s.charAt(0);
                if (c=='g') { X="getHtml";id=Id_getHtml; }
                else if (c=='s') { X="setHtml";id=Id_setHtml; }
                break;
            case 10:
                c=s.charAt(0);
                if (c=='g') { X="getSchemes";id=Id_getSchemes; }
                else if (c=='s') { X="setSchemes";id=Id_setSchemes; }
                break;
            case 11:
                // Only constructor has 11 characters, so no first-letter check is needed.
                X="constructor";id=Id_constructor;
                break;
        }
        // A wrong name of a known length, such as "getUrx", picks getUrl as its candidate but ends
        // with id 0 here.
        if (X!=null && X!=s && !X.equals(s)) id = 0;

        return id;
    }

    protected void initPrototypeId(int id) {
        String name;
        int arity;
        switch (id) {
		case Id_getSchemes:
			arity=0; name="getSchemes"; break;
		case Id_setSchemes:
			arity=1; name="setSchemes"; break;
		case Id_getHtml:
			arity=0; name="getHtml"; break;
		case Id_setHtml:
			arity=1; name="setHtml"; break;
		case Id_getUrl:
			arity=0; name="getUrl"; break;
		case Id_setUrl:
			arity=1; name="setUrl"; break;
		case Id_constructor:
			arity=0; name="constructor"; break;
		default:
			// Ids not declared here are initialised by TiViewProxyPrototype.
			super.initPrototypeId(id); return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj,Object[] args)
    {
        // Functions registered by a parent prototype go back to the parent's dispatcher.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        // thisObj may only inherit from this prototype, so the chain is climbed to the first
        // instance of this class.
        while(thisObj != null && !(thisObj instanceof ExtendedWebViewProxyPrototype)) {
            thisObj = thisObj.getPrototype();
        }
        ExtendedWebViewProxyPrototype proto = (ExtendedWebViewProxyPrototype)thisObj;
        int id = f.methodId();
        switch (id) {
            case Id_constructor: {
                return jsConstructor(scope, args);
            }
	    // Getters return the stored proxy property; setters expect at least one argument, store
	    // it, then raise onPropertyChanged with the same value, in that order.
	    case Id_getSchemes:
		return proto.getProperty("schemes");
	    case Id_setSchemes:
		proto.setProperty("schemes", args[0]);
		proto.onPropertyChanged("schemes", args[0]);
		return Undefined.instance;
	    case Id_getHtml:
		return proto.getProperty("html");
	    case Id_setHtml:
		proto.setProperty("html", args[0]);
		proto.onPropertyChanged("html", args[0]);
		return Undefined.instance;
	    case Id_getUrl:
		return proto.getProperty("url");
	    case Id_setUrl:
		proto.setProperty("url", args[0]);
		proto.onPropertyChanged("url", args[0]);
		return Undefined.instance;
        }
        // Reached only for a tagged id outside the seven declared here.
        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected Object getInstanceIdValue(int id, Scriptable start)
    {
        // Defaults to this object when start's chain holds no instance of this class.
        ExtendedWebViewProxyPrototype proto = this;
        while(start != null && !(start instanceof ExtendedWebViewProxyPrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof ExtendedWebViewProxyPrototype) {
            proto = (ExtendedWebViewProxyPrototype) start;
        }
        switch (id) {
            case Id_url:
                return proto.getProperty("url");
            case Id_html:
                return proto.getProperty("html");
            case Id_schemes:
                return proto.getProperty("schemes");
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected void setInstanceIdValue(int id, Scriptable start, Object value) {
        ExtendedWebViewProxyPrototype proto = this;
        while(start != null && !(start instanceof ExtendedWebViewProxyPrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof ExtendedWebViewProxyPrototype) {
            proto = (ExtendedWebViewProxyPrototype) start;
        }
        // Every property write both stores the value and announces the change, the same steps the
        // setX methods take.
        switch(id) {
            case Id_url:
                proto.setProperty("url", value);proto.onPropertyChanged("url", value);
                return;
            case Id_html:
                proto.setProperty("html", value);proto.onPropertyChanged("html", value);
                return;
            case Id_schemes:
                proto.setProperty("schemes", value);proto.onPropertyChanged("schemes", value);
                return;
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    public String getClassName() {
    	return CLASS_TAG;
    }

}

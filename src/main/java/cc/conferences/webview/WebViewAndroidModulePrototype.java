/*
 * Exposes a module object to the Rhino JavaScript engine through Rhino's numeric-id dispatch.
 * findPrototypeId and initPrototypeId map the names constructor and createExtendedWebView to ids 1
 * and 2, and execIdCall runs the call for an id. findInstanceIdInfo, getInstanceIdValue and
 * setInstanceIdValue serve the single property ExtendedWebView, whose binding is loaded lazily and
 * cached. The first instance of exactly this class becomes a shared static prototype that later
 * instances chain to, until dispose clears it. Ids must stay consistent across the find, init and
 * exec methods and with MAX_PROTOTYPE_ID and MAX_INSTANCE_ID.
 */
package cc.conferences.webview;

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

@SuppressWarnings("all")
public class WebViewAndroidModulePrototype extends KrollModulePrototype
{

    private static final String TAG = "WebViewAndroidModulePrototype";
    private static final boolean DBG = TiConfig.LOGD;
    private static final String CLASS_TAG = "WebViewAndroidModule";

    /**
     * Shared prototype instance; it is null until the first direct instance is built, and null
     * again after dispose.
     */
    private static WebViewAndroidModulePrototype webViewAndroidModulePrototype = null;

    public static WebViewAndroidModulePrototype getProxyPrototype()
    {
        return webViewAndroidModulePrototype;
    }
    /**
     * After this runs, getPrototype returns null for every existing instance until a newly
     * constructed instance takes the field.
     */
    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        webViewAndroidModulePrototype = null;
    }
    public WebViewAndroidModulePrototype()
    {
        super();
        // Only an instance whose runtime class is exactly this one can claim the field, so
        // subclass instances never become the shared prototype, and the class is registered once,
        // with that first instance.
        if (webViewAndroidModulePrototype == null && getClass().equals(WebViewAndroidModulePrototype.class))
        {
            webViewAndroidModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
        }
        isModule = true;
    }
    /**
     * The shared instance chains to the base module prototype, and every other instance chains to
     * the shared instance, giving instance, then shared prototype, then the KrollModulePrototype
     * prototype.
     */
    public Scriptable getPrototype()
    {
        return (this == webViewAndroidModulePrototype) 
                ? KrollModulePrototype.getProxyPrototype() 
                : webViewAndroidModulePrototype;
    }
    protected Class<? extends Proxy> getParent()
    {
        return KrollModulePrototype.class;
    }
    /**
     * Builds the native WebViewAndroidModule behind a new JavaScript object, passing the script
     * arguments and creation URL on.
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args)
    {
        return KrollProxy.createProxy(WebViewAndroidModule.class, 
                getRhinoObject(), args, creationUrl);
    }

    /**
     * Ids start at 1 because findPrototypeId returns 0 for no match.
     */
    private static final int Id_constructor = 1,
                             Id_createExtendedWebView = 2;

    /**
     * Must equal the highest prototype id; adding a method means raising it and adding matching
     * cases in findPrototypeId, initPrototypeId and execIdCall.
     */
    public static final int MAX_PROTOTYPE_ID = 2;

    protected int getMaxPrototypeId()
    {
        return MAX_PROTOTYPE_ID;
    }

    protected int findPrototypeId(String s)
    {
        int id = 0;
        String X = null;
        int s_length = s.length();
        // Picks one candidate name by length, then confirms it below: "createExtendedWebView" (21
        // characters) yields 2, while another 21-character name such as "createExtendedWebVieX" is
        // reset to 0.
        if (s_length == 11) {
            X="constructor";
            id=Id_constructor;
        }
        else if (s_length == 21) {
            X="createExtendedWebView";
            id=Id_createExtendedWebView;
        }
        // The identity test lets a caller passing the same string object skip the equals call.
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        return id;
    }
    protected void initPrototypeId(int id)
    {
        int arity;
        String s;
        switch (id) {
            case Id_constructor:
                arity=0;
                s="constructor";
                break;
            case Id_createExtendedWebView:
                // Arity 1 is the declared length of the JavaScript function; execIdCall still
                // forwards whatever arguments were given.
                arity=1;
                s="createExtendedWebView";
                break;
            // Ids this class does not own go to the parent prototype.
            default:
                super.initPrototypeId(id);
                return;
        }
        initPrototypeMethod(CLASS_TAG, id, s, arity);
    }

    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Functions registered under another class tag belong to a parent prototype and are
        // dispatched there.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        Object result;
        // Walks the prototype chain to the nearest prototype of this class; thisObj ends up null if
        // none is found.
        while (thisObj != null && !(thisObj instanceof WebViewAndroidModulePrototype)) {
            thisObj = thisObj.getPrototype();
        }

        int id = f.methodId();
        switch (id) {
            case Id_constructor:
                result = jsConstructor(scope, args);
                break;
            case Id_createExtendedWebView:
                // Creates an ExtendedWebViewProxy by its registered binding name from the call's
                // arguments; thisObj plays no part in this call.
                result = ProxyFactory.createRhinoProxy(cx, scope, 
                        "cc.conferences.webview.ExtendedWebViewProxy", 
                        args);
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
        return result;
    }


    /**
     * Cached binding for the ExtendedWebView property, filled lazily by getInstanceIdValue or
     * directly by setInstanceIdValue.
     */
    private Object API_ExtendedWebView = null;

    @Override
    protected void setInstanceIdValue(int id, Scriptable scope, Object value)
    {
        // Stores on the nearest prototype of this class in the scope's chain, falling back to this
        // object if none is found.
        Scriptable start = scope;
        WebViewAndroidModulePrototype p = this;
        while (start != null && !(start instanceof WebViewAndroidModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof WebViewAndroidModulePrototype) {
            p = (WebViewAndroidModulePrototype) start;
        }

        switch (id) {
            case Id_ExtendedWebView:
                if (value instanceof Proxy) {
                    p.API_ExtendedWebView = value;
                } else {
                    // A non-proxy value is not cached; it becomes an ordinary property with no
                    // attributes on the scope object.
                    defineProperty(scope, "ExtendedWebView", value, EMPTY);
                }
                return;
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    @Override
    protected int getMaxInstanceId()
    {
        return MAX_INSTANCE_ID;
    }

    protected String getInstanceIdName(int id)
    {
        switch (id) {
            case Id_ExtendedWebView:
                return "ExtendedWebView";
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    protected Object getInstanceIdValue(int id, Scriptable scope)
    {
        Scriptable start = scope;
        WebViewAndroidModulePrototype p = this;
        while (start != null && !(start instanceof WebViewAndroidModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof WebViewAndroidModulePrototype) {
            p = (WebViewAndroidModulePrototype) start;
        }
        switch (id) {
            case Id_ExtendedWebView:
                // The first read loads the binding from the global scope and caches it on the
                // found prototype, so later reads return the same object.
                if (p.API_ExtendedWebView == null) {
                    Context cx = Context.getCurrentContext();
                    Scriptable gscope = RhinoRuntime.getGlobalScope();
                    p.API_ExtendedWebView = KrollBindings.getProxyBinding(cx, gscope,
                            "cc.conferences.webview.ExtendedWebViewProxy", ExtendedWebViewProxyPrototype.class);
                }
                return p.API_ExtendedWebView;
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }
    /**
     * Instance ids are numbered separately from prototype ids, so id 1 here does not clash with
     * Id_constructor.
     */
    private static final int Id_ExtendedWebView = 1;

    public static final int MAX_INSTANCE_ID    = 1;

    protected int findInstanceIdInfo(String s)
    {
        int id = 0;
        String X = null;
        int s_length = s.length();
        // "ExtendedWebView" is 15 characters; any other name gives 0, meaning it is not an
        // instance property of this class.
        if (s_length == 15) {
            X="ExtendedWebView";
            id=Id_ExtendedWebView;
        }
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        if (id != 0) {
            // Packs the id with attribute flag PERMANENT into one value, as the instance-id lookup
            // expects.
            id = instanceIdInfo(PERMANENT, id);
        }

        return id;
    }

    public String getClassName()
    {
        return CLASS_TAG;
    }
}

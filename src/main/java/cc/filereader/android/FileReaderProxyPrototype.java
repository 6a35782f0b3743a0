/*
 * Binds FileReaderProxy into the Rhino engine. findPrototypeId maps constructor, readLine and
 * close to ids 1 to 3, initPrototypeId declares them as zero-arity functions, and execIdCall
 * dispatches each id. For readLine and close, the native FileReaderProxy is unwrapped from the
 * JavaScript object and called. As in the module prototype, the first direct instance becomes a
 * shared static prototype that others chain to until dispose clears it, and the class defines no
 * instance properties.
 */
package cc.filereader.android;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class FileReaderProxyPrototype extends KrollProxyPrototype {
    
	private static final String TAG = "FileReaderProxyPrototype";
    private static final boolean DBG = TiConfig.LOGD;
    private static final String CLASS_TAG = "FileReaderProxy";

    private static FileReaderProxyPrototype fileReaderProxyPrototype = null;

    public static FileReaderProxyPrototype getProxyPrototype()
    {
        return fileReaderProxyPrototype;
    }

    public static void dispose()
    {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        fileReaderProxyPrototype = null;
    }

    public FileReaderProxyPrototype()
    {
        super();
        // Subclass instances never claim the shared field, and the class registers only once, with
        // that first instance.
        if (fileReaderProxyPrototype == null && getClass().equals(FileReaderProxyPrototype.class))
        {
            fileReaderProxyPrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
        }
    }

    public Scriptable getPrototype()
    {
        // The shared instance chains to the base proxy prototype; every other instance chains to
        // the shared instance.
        return (this == fileReaderProxyPrototype) ? KrollProxyPrototype.getProxyPrototype() : fileReaderProxyPrototype;
    }

    protected Class<? extends Proxy> getParent()
    {
        return KrollProxyPrototype.class;
    }

    /**
     * Creates the native FileReaderProxy behind a new script object, passing the script arguments
     * and creation URL on.
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args)
    {
        return KrollProxy.createDeprecatedProxy(FileReaderProxy.class,
                getRhinoObject(), args, creationUrl);
    }


    @Override
    public String getClassName()
    {
        return CLASS_TAG;
    }

    public Object readLine(Context cx, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "readLine()");
        }
        Object res;
        try {
            // thisObj, passed from execIdCall, must be a Proxy wrapping a FileReaderProxy.
            FileReaderProxy p = (FileReaderProxy) ((Proxy) thisObj).getProxy();
            res = p.readLine();
        } catch (Throwable t) {
            // Any failure, including a failed cast, is rethrown as a script error;
            // throwAsScriptRuntimeEx always throws, so the Undefined assignment is never reached.
            Context.throwAsScriptRuntimeEx(t);
            res = Undefined.instance;
        }

        return res;
    }

    public void close(Context cx, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "close()");
        }
        try {
            FileReaderProxy p = (FileReaderProxy) ((Proxy) thisObj).getProxy();
            p.close();
        } catch (Throwable t) {
            // Failures here reach the script as exceptions, but an IOException from closing is
            // already caught inside FileReaderProxy.close.
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    private static final int Id_constructor = 1,
                             Id_readLine = 2,
                             Id_close = 3;

    public static final int MAX_PROTOTYPE_ID = 3;

    /**
     * -1 declares no instance properties, so this class needs no instance-id handlers.
     */
    public static final int MAX_INSTANCE_ID = -1;


    @Override
    protected int getMaxPrototypeId()
    {
        return MAX_PROTOTYPE_ID;
    }

    @Override
    protected int findPrototypeId(String s)
    {
        int id = 0;
        String X = null;
        int s_length = s.length();
        // Length selects the candidate: 5 is close, 8 is readLine and 11 is constructor; the
        // equality check then resets a same-length mismatch such as "clone" to 0.
        if (s_length == 5) {
            X="close";
            id=Id_close;
        }
        else if (s_length == 8) {
            X="readLine";
            id=Id_readLine;
        }
        else if (s_length == 11) {
            X="constructor";
            id=Id_constructor;
        }
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        return id;
    }

    @Override
    protected void initPrototypeId(int id)
    {
        int arity;
        String s;
        switch (id) {
            case Id_constructor:
                arity=0;
                s="constructor";
                break;
            case Id_readLine:
                arity=0;
                s="readLine";
                break;
            case Id_close:
                arity=0;
                s="close";
                break;
            default:
                super.initPrototypeId(id);
                return;
        }
        initPrototypeMethod(CLASS_TAG, id, s, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Methods tagged by a parent class are dispatched by the parent.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        Object result;
        // Walks to the nearest FileReaderProxyPrototype in the chain, or to null if there is none;
        // readLine and close then cast it to the proxy wrapper.
        while (thisObj != null && !(thisObj instanceof FileReaderProxyPrototype)) {
            thisObj = thisObj.getPrototype();
        }

        int id = f.methodId();
        switch (id) {
            case Id_constructor:
                result = jsConstructor(scope, args);
                break;
            case Id_readLine:
                result = readLine(cx, thisObj, args);
                break;
            case Id_close:
                close(cx, thisObj, args);
                // close returns nothing, so the script receives undefined.
                result = Undefined.instance;
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
        return result;
    }

}

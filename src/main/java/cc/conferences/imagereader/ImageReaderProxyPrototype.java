/*
 * Binds ImageReaderProxy's getHeight, getWidth and close to Rhino JavaScript through an id-based
 * method table. findPrototypeId maps a called name to an id. initPrototypeId registers that id
 * with its arity under CLASS_TAG. execIdCall routes tagged calls to the matching wrapper, which
 * unwraps the receiver to its ImageReaderProxy. A static field holds the single shared prototype,
 * which dispose clears.
 */
package cc.conferences.imagereader;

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

public class ImageReaderProxyPrototype extends KrollProxyPrototype
{
	// An ID for each method on the ImageReaderProxyPrototype class
	private static final int Id_constructor = 1;
	private static final int Id_getHeight = 2;
	private static final int Id_getWidth = 3;
	private static final int Id_close = 4;
	
	// This keeps track of the highest method ID that this class supports.
	public static final int MAX_PROTOTYPE_ID = 4;
	// This is the same thing for dynamic methods (we don't use this)
	public static final int MAX_INSTANCE_ID = -1;
	
	// This is the singleton instance of the prototype.
	private static ImageReaderProxyPrototype imageReaderProxyPrototype;
	
	// For easier debugging
	private static final String TAG = "ImageReaderProxyPrototype";
	private static final String CLASS_TAG = "ImageReaderProxy";
	private static final boolean DBG = TiConfig.LOGD;

	// Releases the singleton instance of the prototype.
	public static void dispose() {
		if (DBG) Log.d(TAG, "dispose()");
		imageReaderProxyPrototype = null;
	}

	// Retrieves the singleton instance of the prototype.
	public static ImageReaderProxyPrototype getProxyPrototype() {
		return imageReaderProxyPrototype;
	}
	
	// Registers this instance as the singleton prototype if none is set yet.
	public ImageReaderProxyPrototype() {
		super();
		if (imageReaderProxyPrototype == null) {
			// Only the first instance of exactly this class becomes the singleton and is
			// registered as a used prototype class; later instances and subclass instances change
			// nothing.
			if (this.getClass().equals(ImageReaderProxyPrototype.class)) {
				imageReaderProxyPrototype = this;
				KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
			}
		}
	}

	@Override
	public Scriptable getPrototype() {
		// Chains each instance to the singleton and the singleton to the shared
		// KrollProxyPrototype, so names not found here resolve further up.
		return (this == imageReaderProxyPrototype) ? KrollProxyPrototype.getProxyPrototype() : imageReaderProxyPrototype; 
	}
	
	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}
	
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		return KrollProxy.createDeprecatedProxy(ImageReaderProxy.class, getRhinoObject(), args, creationUrl);
	}

	// Method implementations
	public Object getHeight(Context context, final Scriptable thisObj, final Object[] args) {
		if (DBG) Log.d(TAG, "getHeight()");
		try {
            final ImageReaderProxy proxy = (ImageReaderProxy) ((Proxy) thisObj).getProxy();
            // The Integer, or null when no image is loaded, is converted to a script value.
            return TypeConverter.javaObjectToJsObject(proxy.getHeight(), this);
		} catch (Throwable t) {
			// Any failure is rethrown as a script runtime error; the return after it is never
			// reached, but Java needs one on this path.
			Context.throwAsScriptRuntimeEx(t);
			return Context.getUndefinedValue();
		}
	}
	
	public Object getWidth(Context context, final Scriptable thisObj, final Object[] args) {
		if (DBG) Log.d(TAG, "getWidth()");
		try {
            final ImageReaderProxy proxy = (ImageReaderProxy) ((Proxy) thisObj).getProxy();
            return TypeConverter.javaObjectToJsObject(proxy.getWidth(), this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			return Context.getUndefinedValue();
		}
	}
	
	public void close(Context context, final Scriptable thisObj, final Object[] args) {
		if (DBG) Log.d(TAG, "close()");
		try {
            final ImageReaderProxy proxy = (ImageReaderProxy) ((Proxy) thisObj).getProxy();
            // close returns nothing; execIdCall supplies undefined as the script result.
            proxy.close();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	
	
	// methodmap implementation with callbacks
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String methodString) {
		int id = 0;
		String c = null;
		// The length narrows the name to one candidate, then a reference or equals check confirms
		// it; e.g. "getWidth" (8) gives id 3, while "getWidty", also 8 long, fails equals and
		// gives 0. A length with no case leaves c null and also returns 0.
		int s_length = methodString.length();
		
		switch (s_length) {
		case 5:
			c = "close";
			id = Id_close;
			break;
		case 8:
			c = "getWidth";
			id = Id_getWidth;
			break;
		case 9:
			c = "getHeight";
			id = Id_getHeight;
			break;
		case 11:
			c = "constructor";
			id = Id_constructor;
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
		case Id_getHeight:
			arity = 0;
			methodName = "getHeight";
			break;
		case Id_getWidth:
			arity = 0;
			methodName = "getWidth";
			break;
		case Id_close:
			arity = 0;
			methodName = "close";
			break;
		// Ids beyond this class's four, such as inherited ones, are registered by the superclass;
		// each id handled here takes no arguments.
		default:
			super.initPrototypeId(id);
			return;
		}
		// The CLASS_TAG set here is what execIdCall checks to tell these functions from inherited
		// ones.
		initPrototypeMethod(CLASS_TAG, id, methodName, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Functions tagged by other classes go to the superclass dispatcher.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Walks the prototype chain from the receiver to the first ImageReaderProxyPrototype,
		// which each wrapper unwraps to its ImageReaderProxy; if none is found, thisObj becomes
		// null and the unwrap fails in the wrapper's try, reported as a script error.
		while (thisObj != null && !(thisObj instanceof ImageReaderProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		final int id = f.methodId();
		switch (id) {
			case Id_constructor:
				return jsConstructor(scope, args);
			case Id_getHeight:
				return getHeight(cx, thisObj, args);
			case Id_getWidth:
				return getWidth(cx, thisObj, args);
			case Id_close:
				close(cx, thisObj, args);
				return Context.getUndefinedValue();
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName() {
		return CLASS_TAG;
	}	
}

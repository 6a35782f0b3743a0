/*
 * Binds the Java LabelProxy to Rhino JavaScript as a prototype object. One shared instance links
 * the prototype chain to TiViewProxyPrototype, and Rhino's id-based lookup maps the names
 * filteredTags, html and filteredTagsMode to numeric instance ids. Reads of those properties go to
 * the proxy's getProperty. Writes go through setter methods that convert the JavaScript value with
 * TypeConverter and then call the matching LabelProxy setter. The one prototype method declared
 * here is constructor, which is handled by jsConstructor, and createProxy builds each new
 * LabelProxy.
 */
package ti.styledlabel;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class LabelProxyPrototype extends TiViewProxyPrototype
{

	/**
	 * CLASS_TAG tags the function objects created in initPrototypeId, and execIdCall uses it to
	 * tell its own calls apart from the parent prototype's calls.
	 */
	private static final String CLASS_TAG = "LabelProxy";

	/**
	 * Returns the shared instance, which is null before the first construction and after dispose.
	 */
	public static LabelProxyPrototype getProxyPrototype()
	{
		return labelProxyPrototype;
	}
	/**
	 * Clearing the shared instance lets the next LabelProxyPrototype constructed become the new
	 * shared one and register again.
	 */
	public static void dispose() {
		if (DBG) Log.d(TAG, "dispose()");
		labelProxyPrototype = null;
	}

	public LabelProxyPrototype()
	{
		super();
		// Only the first instance of exactly this class becomes the shared prototype; a subclass
		// instance fails the equals check and is never stored here.
		if (labelProxyPrototype == null && getClass().equals(LabelProxyPrototype.class)) {
			labelProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		// The shared instance chains to TiViewProxyPrototype's shared prototype, and every other
		// instance chains to the shared instance, giving instance, then LabelProxyPrototype, then
		// TiViewProxyPrototype.
		if (this == labelProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		}
		else {
			return labelProxyPrototype;
		}
	}
	protected Class<? extends Proxy> getParent() {
		return TiViewProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs)
	{
		// Creates a LabelProxy bound to this Rhino object, passing along the script's creation
		// arguments and URL.
		return KrollProxy.createProxy(LabelProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}
	
	public void setter_filteredTags(Object filteredTags)
	{
		if (DBG) Log.d(TAG, "set filteredTags");
		LabelProxy proxy = (LabelProxy) getProxy();
		// A non-Scriptable value is logged and refused. A null value passes the check and reaches
		// jsArrayToJavaStringArray as null.
		if (!(filteredTags instanceof Scriptable) && filteredTags != null) {
			String message = "Invalid value, expected type Scriptable, got: " + filteredTags;
			Log.e(TAG, message);
			throw Context.reportRuntimeError(message);
		}
		String[] filteredTagsNative = TypeConverter.jsArrayToJavaStringArray((Scriptable) filteredTags, this);
		proxy.setFilteredTags(filteredTagsNative);
	}
	public void setter_html(Object html)
	{
		if (DBG) Log.d(TAG, "set html");
		LabelProxy proxy = (LabelProxy) getProxy();
		String htmlNative = TypeConverter.jsObjectToJavaString(html, this);
		proxy.setHtml(htmlNative);
	}
	public void setter_filteredTagsMode(Object filteredTagsMode)
	{
		if (DBG) Log.d(TAG, "set filteredTagsMode");
		LabelProxy proxy = (LabelProxy) getProxy();
		// The mode arrives from script as any value and is converted to a Java int before it
		// reaches the proxy.
		int filteredTagsModeNative = TypeConverter.jsObjectToJavaInt(filteredTagsMode, this);
		proxy.setFilteredTagsMode(filteredTagsModeNative);
	}

	private static final String TAG = "LabelProxyPrototype";
	
	private static LabelProxyPrototype labelProxyPrototype;
	private static final boolean DBG = TiConfig.LOGD;

	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	protected int findPrototypeId(String s)
	{
		int id = 0; 
		    String X = null; 
		    int s_length = s.length(); 
		    // The length test filters before the full comparison, so only an 11-character name can
		    // match "constructor" and yield Id_constructor, which is 1.
		    if (s_length==11) { X="constructor";id=Id_constructor; } 
		    // X!=s is a quick identity check before equals; a same-length name that differs resets
		    // id to 0, meaning the name is not found here.
		    if (X!=null && X!=s && !X.equals(s)) id = 0; 
		    return id;
	}


	protected void initPrototypeId(int id) { 
		   String s; 
		   int arity; 
		    switch(id) { 
		      case Id_constructor: arity=0; s="constructor"; break; 
		      // Ids not declared here go to TiViewProxyPrototype so that its own methods are still
		      // set up.
		      default: super.initPrototypeId(id); return;
		     } 
		    initPrototypeMethod(CLASS_TAG, id, s, arity); 
		  } 

		   @Override
		public Object  execIdCall(IdFunctionObject f, Context cx, Scriptable scope, 
		            Scriptable thisObj, Object[] args) 
		  { 
		    // A call tagged by another class belongs to a parent prototype and is passed up
		    // unchanged.
		    if (!f.hasTag(CLASS_TAG)) { 
		      return super.execIdCall(f, cx, scope, thisObj, args); 
		    } 
		    for ( ; thisObj != null; thisObj = thisObj.getPrototype()) //find the real thisObj 
		       if (thisObj instanceof LabelProxyPrototype) break; 

		    int methId = f.methodId(); 
		    switch (methId) { 

		      case Id_constructor:
		    	  return jsConstructor(scope,args);
		      default: throw new IllegalArgumentException(String.valueOf(methId)); 
		     } 
		  } 

		  /**
		   * Prototype ids and instance ids are looked up in separate ranges, so Id_constructor and
		   * Id_filteredTags can both be 1.
		   */
		  private static final int 
		        Id_constructor =  1, 
		        Id_filteredTags =  1, 
		        Id_html =  2, 
		        Id_filteredTagsMode =  3; 

		  /**
		   * These are the highest ids used above; findPrototypeId and findInstanceIdInfo return
		   * ids no larger than them.
		   */
		  public static final int 
		        MAX_PROTOTYPE_ID =     1, 
		        MAX_INSTANCE_ID =      3; 

		    protected int getMaxInstanceId()
		   { return MAX_INSTANCE_ID; } 
		   protected int findInstanceIdInfo(String s) { 
		    String X = null; 
		    int id;
		    int s_length = s.length(); 
		    // Example: "filteredTags" has length 12, so it picks Id_filteredTags and then passes
		    // the equals check; "htmx" has length 4 but fails equals and returns 0.
		    if (s_length==4) { X="html";id=Id_html; } 
		    else if (s_length==12) { X="filteredTags";id=Id_filteredTags; } 
		    else if (s_length==16) { X="filteredTagsMode";id=Id_filteredTagsMode; } 
		    else { return 0; } 
		    if (X!=null && X!=s && !X.equals(s)) return 0; 
		    // PERMANENT is the attribute flag passed to Rhino for these instance properties.
		    return instanceIdInfo(PERMANENT, id); 
		  } 

		   protected String getInstanceIdName(int id) { 
		    switch(id) { 
		      case Id_filteredTags: return "filteredTags"; 
		      case Id_html: return "html"; 
		      case Id_filteredTagsMode: return "filteredTagsMode"; 
		    } 
		    throw new IllegalArgumentException(String.valueOf(id)); 
		  } 

		  protected Object getInstanceIdValue(int id, Scriptable start) {
		    LabelProxyPrototype p = this; 
		    // Walks up the prototype chain from start to the first LabelProxyPrototype so that the
		    // value comes from that object's proxy; if none matches, it falls back to this.
		    for ( ; start != null; start = start.getPrototype()) { //find the real start 
		      if (start instanceof LabelProxyPrototype) { 
		        p = (LabelProxyPrototype) start; 
		        break;
		       } 
		     } 

		    switch(id) { 
		    case Id_filteredTags: 
		      return p.getProperty("filteredTags");
		    case Id_html: 
		      return p.getProperty("html");
		    case Id_filteredTagsMode: 
		      return p.getProperty("filteredTagsMode");
		    } 
		    throw new IllegalArgumentException(String.valueOf(id)); 
		  } 

		  protected void setInstanceIdValue(int id, Scriptable start, Object value) { 
		    LabelProxyPrototype p = this; 
		    for ( ; start != null; start = start.getPrototype()) { //find the real start 
		      if (start instanceof LabelProxyPrototype) { 
		        p = (LabelProxyPrototype) start; 
		        break;
		       } 
		     } 

		    // Each write goes through the matching setter_ method, so it gets the same type
		    // conversion and checks as a direct setter call.
		    switch(id) { 
		    case Id_filteredTags: 
		      p.setter_filteredTags(value);
		      return; 
		    case Id_html: 
		      p.setter_html(value);
		      return; 
		    case Id_filteredTagsMode: 
		      p.setter_filteredTagsMode(value);
		      return; 
		    } 
		    throw new IllegalArgumentException(String.valueOf(id)); 
		  } 
		    public String getClassName()
		    { 
		        return CLASS_TAG; 
		    } 
		}

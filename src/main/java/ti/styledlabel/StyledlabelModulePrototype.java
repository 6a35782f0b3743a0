/*
 * Exposes StyledlabelModule to Rhino JavaScript as a module prototype that publishes two
 * constants, a createLabel method and a Label property. createLabel builds a new LabelProxy
 * through ProxyFactory, using its binding name. Reading Label fetches the LabelProxyPrototype
 * binding on first use and caches it on the prototype found along the chain. One shared instance
 * links the chain to KrollModulePrototype, and Rhino's id lookup maps names to the numeric ids
 * handled in execIdCall and the instance-id methods.
 */
package ti.styledlabel;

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

public class StyledlabelModulePrototype extends KrollModulePrototype
{
    /**
     * Cache for the Label binding; it stays null until Label is first read, and it is replaced
     * when a Proxy is assigned to Label.
     */
    private Object API_Label = null;

	private static final String CLASS_TAG = "StyledlabelModule";
	
	private static final boolean DBG = TiConfig.LOGD;

	private static StyledlabelModulePrototype styledlabelModulePrototype;

	public StyledlabelModulePrototype() {
		super();
		// Only the first instance of exactly this class becomes the shared prototype; subclass
		// instances fail the equals check.
		if (styledlabelModulePrototype == null && getClass().equals(StyledlabelModulePrototype.class)) {
			styledlabelModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}

		// These steps run outside the if, so every instance, not only the shared one, is marked as
		// a module and receives both constants.
		isModule = true;
		putConst("INCLUDE_SPECIFIED_TAGS_ONLY", this, StyledlabelModule.INCLUDE_SPECIFIED_TAGS_ONLY);
		putConst("EXCLUDE_SPECIFIED_TAGS", this, StyledlabelModule.EXCLUDE_SPECIFIED_TAGS);
	}
	public static StyledlabelModulePrototype getProxyPrototype() {
		return styledlabelModulePrototype;
	}
	public static void dispose() {
		if (DBG) Log.d(TAG, "dispose()");
		styledlabelModulePrototype = null;
	}

	@Override
	public Scriptable getPrototype()
	{
		// The shared instance chains to KrollModulePrototype's shared prototype, and every other
		// instance chains to the shared instance.
		if (this == styledlabelModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		}
		else {
			return styledlabelModulePrototype;
		}
	}
	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs)
	{
		return KrollProxy.createProxy(StyledlabelModule.class, getRhinoObject(), creationArgs, creationUrl);
	}
	



	private static final String TAG = "StyledlabelModulePrototype";
	

	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	protected int findPrototypeId(String s)
	{
		int id = 0; 
		    String X = null; 
		    int c; 
		    int s_length = s.length(); 
		    // Both method names have 11 characters, so the second character decides: 'o' for
		    // "constructor" and 'r' for "createLabel"; the equals check below then rejects any
		    // other 11-character name with the same second letter.
		    if (s_length==11) { 
		      c=s.charAt(1); 
		      if (c=='o') { X="constructor";id=Id_constructor; } 
		      else if (c=='r') { X="createLabel";id=Id_createLabel; } 
		    } 
		    if (X!=null && X!=s && !X.equals(s)) id = 0; 
		    return id;
	}


	protected void initPrototypeId(int id) { 
		   String s; 
		   int arity; 
		    switch(id) { 
		      case Id_constructor: arity=0; s="constructor"; break; 
		      // createLabel is declared with arity 1, although execIdCall passes every argument
		      // through.
		      case Id_createLabel: arity=1; s="createLabel"; break; 
		      default: super.initPrototypeId(id); return;
		     } 
		    initPrototypeMethod(CLASS_TAG, id, s, arity); 
		  } 

		   @Override
		public Object  execIdCall(IdFunctionObject f, Context cx, Scriptable scope, 
		            Scriptable thisObj, Object[] args) 
		  { 
		    if (!f.hasTag(CLASS_TAG)) { 
		      return super.execIdCall(f, cx, scope, thisObj, args); 
		    } 
		    for ( ; thisObj != null; thisObj = thisObj.getPrototype()) //find the real thisObj 
		       if (thisObj instanceof StyledlabelModulePrototype) break; 

		    int methId = f.methodId(); 
		    switch (methId) { 

		      case Id_constructor:
		    	  return jsConstructor(scope,args);
		      case Id_createLabel:
		    	  // The arguments are handed unchanged to ProxyFactory, which builds the proxy
		    	  // named by the same string registered in styledlabelGeneratedBindings.
		    	  return ProxyFactory.createRhinoProxy(cx, scope, "ti.styledlabel.LabelProxy", args);
		      default: throw new IllegalArgumentException(String.valueOf(methId)); 
		     } 
		  } 

		  /**
		   * Id_Label shares the value 1 with Id_constructor because instance ids and prototype ids
		   * are looked up separately.
		   */
		  private static final int 
		        Id_constructor =  1, 
		        Id_createLabel =  2, 
		        Id_Label =  1; 

		  public static final int 
		        MAX_PROTOTYPE_ID =     2, 
		        MAX_INSTANCE_ID =      1; 

		    protected int getMaxInstanceId()
		   { return MAX_INSTANCE_ID; } 
		   protected int findInstanceIdInfo(String s) { 
		    String X = null; 
		    int id;
		    int s_length = s.length(); 
		    if (s_length==5) { X="Label";id=Id_Label; } 
		    else { return 0; } 
		    if (X!=null && X!=s && !X.equals(s)) return 0; 
		    return instanceIdInfo(PERMANENT, id); 
		  } 

		   protected String getInstanceIdName(int id) { 
		    switch(id) { 
		      case Id_Label: return "Label"; 
		    } 
		    throw new IllegalArgumentException(String.valueOf(id)); 
		  } 

		  protected Object getInstanceIdValue(int id, Scriptable start) {
		    StyledlabelModulePrototype p = this; 
		    for ( ; start != null; start = start.getPrototype()) { //find the real start 
		      if (start instanceof StyledlabelModulePrototype) { 
		        p = (StyledlabelModulePrototype) start; 
		        break;
		       } 
		     } 

		    switch(id) { 
		    case Id_Label: 
		      // The binding is fetched once per prototype object, using the current Rhino context
		      // and global scope, and reused on later reads.
		      if (p.API_Label == null) {
		         Context context = Context.getCurrentContext();
		         Scriptable global = RhinoRuntime.getGlobalScope();
		        p.API_Label = KrollBindings.getProxyBinding(context, global, "ti.styledlabel.LabelProxy", LabelProxyPrototype.class);
		      }
		      return p.API_Label; 
		    } 
		    throw new IllegalArgumentException(String.valueOf(id)); 
		  } 

		  protected void setInstanceIdValue(int id, Scriptable start, Object value) { 
		    // The original start is kept because the loop below moves start up the chain, and a
		    // non-Proxy value must be defined on the object that was written to.
		    Scriptable originalStart = start; 
		    StyledlabelModulePrototype p = this; 
		    for ( ; start != null; start = start.getPrototype()) { //find the real start 
		      if (start instanceof StyledlabelModulePrototype) { 
		        p = (StyledlabelModulePrototype) start; 
		        break;
		       } 
		     } 

		    switch(id) { 
		    case Id_Label: 
		      // A Proxy replaces the cached binding; any other value becomes a plain "Label"
		      // property with EMPTY attributes on the original object.
		      if (value instanceof Proxy) {
		        p.API_Label = value; 
		      } else {
		        defineProperty(originalStart, 
		                "Label", 
		                value, 
		                EMPTY);
		       }
		      return; 
		    } 
		    throw new IllegalArgumentException(String.valueOf(id)); 
		  } 
		    public String getClassName()
		    { 
		        return CLASS_TAG; 
		    } 
		}

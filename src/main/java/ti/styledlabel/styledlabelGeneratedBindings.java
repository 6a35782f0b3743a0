/*
 * Registers the module and label prototype classes with KrollBindings under the name strings the
 * module prototype uses.
 */
package ti.styledlabel;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class styledlabelGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("ti.styledlabel.StyledlabelModule", StyledlabelModulePrototype.class);
		KrollBindings.addExternalBinding("ti.styledlabel.LabelProxy", LabelProxyPrototype.class);
	}
}

package ti.styledlabel;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;

/**
 * Module object for the styled label; script-visible members come from
 * StyledlabelModulePrototype, which also defines these constants for script.
 */
@Kroll.module
public class StyledlabelModule extends KrollModule {
	/** Only the tags in filteredTags format the text. */
	public static final int INCLUDE_SPECIFIED_TAGS_ONLY = 0;
	/** The tags in filteredTags don't format the text. */
	public static final int EXCLUDE_SPECIFIED_TAGS = 1;

	/**
	 * LabelView reads the mode constants directly from this class.
	 */
	public StyledlabelModule() {
		super();
	}
}

// Stand-in for Titanium (the host program): the binding annotations, kept at run time only as
// markers.
package org.appcelerator.kroll.annotations;

public @interface Kroll {
	@interface module {
	}

	@interface proxy {
	}

	@interface method {
	}

	@interface argument {
	}
}

// Stand-in for AndEngine (no registry reached here serves it).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}

// Stand-in for AndEngine GLES2, which no registry serves (see README): the orientation a game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED;
}

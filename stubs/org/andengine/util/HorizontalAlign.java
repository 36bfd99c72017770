// Stand-in for AndEngine GLES2, which no registry serves (see README): how a text lines up.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT;
}

// Stand-in for AndEngine GLES2, which no registry serves (see README): packed colour values.
package org.andengine.util.color;

public class Color {
	public static final int BLACK_ABGR_PACKED_INT = 0xFF000000;
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
	public static final int YELLOW_ARGB_PACKED_INT = 0xFFFFFF00;
}

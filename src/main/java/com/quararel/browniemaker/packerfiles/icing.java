/*
 * Maps each of the 34 icing colors of the first mold to its index on the sheet, numbered 0 through
 * 33 with no gaps, so a color's index is its two-digit suffix minus one.
 */
package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the icing sprite sheet. */
public interface icing {
	/**
	 * Indices start at zero, so color 01 sits at index 0, and a table looked up by these ids needs
	 * at least 34 entries.
	 */
	public static final int MOLD_1_COLOR__01__ID = 0;
	public static final int MOLD_1_COLOR__02__ID = 1;
	public static final int MOLD_1_COLOR__03__ID = 2;
	public static final int MOLD_1_COLOR__04__ID = 3;
	public static final int MOLD_1_COLOR__05__ID = 4;
	public static final int MOLD_1_COLOR__06__ID = 5;
	public static final int MOLD_1_COLOR__07__ID = 6;
	public static final int MOLD_1_COLOR__08__ID = 7;
	public static final int MOLD_1_COLOR__09__ID = 8;
	/**
	 * Worked example of the suffix rule: color 10 minus one gives index 9.
	 */
	public static final int MOLD_1_COLOR__10__ID = 9;
	public static final int MOLD_1_COLOR__11__ID = 10;
	public static final int MOLD_1_COLOR__12__ID = 11;
	public static final int MOLD_1_COLOR__13__ID = 12;
	public static final int MOLD_1_COLOR__14__ID = 13;
	public static final int MOLD_1_COLOR__15__ID = 14;
	public static final int MOLD_1_COLOR__16__ID = 15;
	public static final int MOLD_1_COLOR__17__ID = 16;
	public static final int MOLD_1_COLOR__18__ID = 17;
	public static final int MOLD_1_COLOR__19__ID = 18;
	public static final int MOLD_1_COLOR__20__ID = 19;
	public static final int MOLD_1_COLOR__21__ID = 20;
	public static final int MOLD_1_COLOR__22__ID = 21;
	public static final int MOLD_1_COLOR__23__ID = 22;
	public static final int MOLD_1_COLOR__24__ID = 23;
	public static final int MOLD_1_COLOR__25__ID = 24;
	public static final int MOLD_1_COLOR__26__ID = 25;
	public static final int MOLD_1_COLOR__27__ID = 26;
	public static final int MOLD_1_COLOR__28__ID = 27;
	public static final int MOLD_1_COLOR__29__ID = 28;
	public static final int MOLD_1_COLOR__30__ID = 29;
	public static final int MOLD_1_COLOR__31__ID = 30;
	public static final int MOLD_1_COLOR__32__ID = 31;
	public static final int MOLD_1_COLOR__33__ID = 32;
	/**
	 * This is the highest id, 33, so a loop from MOLD_1_COLOR__01__ID up to this value inclusive
	 * visits all 34 colors in declaration order.
	 */
	public static final int MOLD_1_COLOR__34__ID = 33;
}

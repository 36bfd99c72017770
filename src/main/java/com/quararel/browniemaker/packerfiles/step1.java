/*
 * Names the 27 regions of the step 1 sheet, from kitchen tools to the ingredient-in-pan stages,
 * with indices 0 through 26 given in the alphabetical order of the names.
 */
package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the step 1 sprite sheet. */
public interface step1 {
	/**
	 * Ids run in declaration order without gaps, so each constant's id equals the number of
	 * constants declared above it.
	 */
	public static final int BG_ID = 0;
	public static final int BLENDER_ID = 1;
	public static final int BOILING_WATER_IN_PAN_ID = 2;
	public static final int BROWNIE_IN_PAN_1_ID = 3;
	public static final int BROWNIE_IN_PAN_2_ID = 4;
	public static final int BUTTER_ID = 5;
	public static final int BUTTER_IN_PAN_ID = 6;
	public static final int CHOCOLATE_IN_PAN_ID = 7;
	public static final int CHOCOLATE_MELT_IN_PAN_ID = 8;
	public static final int EGG_ID = 9;
	public static final int EGG_IN_PAN_ID = 10;
	public static final int FLAME_ID = 11;
	public static final int FLOUR_ID = 12;
	public static final int FLOUR_IN_PAN_ID = 13;
	public static final int OIL_BOTTLE_ID = 14;
	public static final int OIL_IN_PAN_ID = 15;
	public static final int PAN_ID = 16;
	public static final int PAN_CHOCOLATE_ID = 17;
	public static final int PAN_WATER_ID = 18;
	public static final int SALT_ID = 19;
	public static final int SALT_IN_PAN_ID = 20;
	public static final int STOVE_ID = 21;
	public static final int STOVE_BUTTON_ID = 22;
	public static final int WALLNUT_ID = 23;
	public static final int WATER_BOTTLE_ID = 24;
	public static final int WATER_FLOW_ID = 25;
	/**
	 * This is the highest id, 26, so a table looked up by these ids needs 27 entries.
	 */
	public static final int WATER_IN_PAN_ID = 26;
}

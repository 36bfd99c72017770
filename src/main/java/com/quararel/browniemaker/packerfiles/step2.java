/*
 * Names the 13 regions of the step 2 sheet, ids 0 through 12, whose declaration order does not
 * match their index order.
 */
package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the step 2 sprite sheet. */
public interface step2 {
	public static final int BROWNE_BAKED_ID = 0;
	public static final int BROWNIE_UNBAKED_ID = 1;
	public static final int DOOR_GLASS_ID = 2;
	public static final int DOOR_HEAT_ID = 3;
	public static final int LAYER_ID = 4;
	/**
	 * MOLD_ID is 9, after the numbered molds at 5 through 8, so pick regions by constant and not
	 * by position.
	 */
	public static final int MOLD_ID = 9;
	public static final int MOLD__1__ID = 5;
	public static final int MOLD__2__ID = 6;
	public static final int MOLD__3__ID = 7;
	public static final int MOLD__4__ID = 8;
	public static final int OPTION_BG_ID = 10;
	public static final int OVEN_ID = 11;
	public static final int TEMPERATURE_BAR_ID = 12;
}

/*
 * Names the 47 regions of the step 3 sheet, ids 0 through 46 with no gaps, in numbered groups of
 * 13 addons, 4 brownies, 9 plates and 12 toppings, plus one arrow and eight buttons.
 */
package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the step 3 sprite sheet. */
public interface step3 {
	/**
	 * Addon n sits at index n minus one, so ADDON__13__ID is 12.
	 */
	public static final int ADDON__01__ID = 0;
	public static final int ADDON__02__ID = 1;
	public static final int ADDON__03__ID = 2;
	public static final int ADDON__04__ID = 3;
	public static final int ADDON__05__ID = 4;
	public static final int ADDON__06__ID = 5;
	public static final int ADDON__07__ID = 6;
	public static final int ADDON__08__ID = 7;
	public static final int ADDON__09__ID = 8;
	public static final int ADDON__10__ID = 9;
	public static final int ADDON__11__ID = 10;
	public static final int ADDON__12__ID = 11;
	public static final int ADDON__13__ID = 12;
	public static final int ARROW_ID = 13;
	/**
	 * Brownie n sits at index n plus 13, because the addons and the arrow take ids 0 through 13,
	 * so brownie 4 gives 17.
	 */
	public static final int BROWNIE__1__ID = 14;
	public static final int BROWNIE__2__ID = 15;
	public static final int BROWNIE__3__ID = 16;
	public static final int BROWNIE__4__ID = 17;
	/**
	 * The eight button ids run from 18 to 25 in the alphabetical order of their names.
	 */
	public static final int BTN_ADDON_ID = 18;
	public static final int BTN_EAT_ID = 19;
	public static final int BTN_HOME_ID = 20;
	public static final int BTN_ICING_ID = 21;
	public static final int BTN_MAIN_MENU_ID = 22;
	public static final int BTN_MAKE_MORE_ID = 23;
	public static final int BTN_PLATES_ID = 24;
	public static final int BTN_TOPINGS_ID = 25;
	/**
	 * Plate n sits at index n plus 25, so plate 9 gives 34.
	 */
	public static final int PLATE__1__ID = 26;
	public static final int PLATE__2__ID = 27;
	public static final int PLATE__3__ID = 28;
	public static final int PLATE__4__ID = 29;
	public static final int PLATE__5__ID = 30;
	public static final int PLATE__6__ID = 31;
	public static final int PLATE__7__ID = 32;
	public static final int PLATE__8__ID = 33;
	public static final int PLATE__9__ID = 34;
	/**
	 * Topping n sits at index n plus 34, so topping 12 gives 46, the last id on the sheet.
	 */
	public static final int TOPPINGS__01__ID = 35;
	public static final int TOPPINGS__02__ID = 36;
	public static final int TOPPINGS__03__ID = 37;
	public static final int TOPPINGS__04__ID = 38;
	public static final int TOPPINGS__05__ID = 39;
	public static final int TOPPINGS__06__ID = 40;
	public static final int TOPPINGS__07__ID = 41;
	public static final int TOPPINGS__08__ID = 42;
	public static final int TOPPINGS__09__ID = 43;
	public static final int TOPPINGS__10__ID = 44;
	public static final int TOPPINGS__11__ID = 45;
	public static final int TOPPINGS__12__ID = 46;
}

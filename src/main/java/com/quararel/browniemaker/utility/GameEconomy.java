package com.quararel.browniemaker.utility;

/**
 * Which decorating items are locked. Items 1 to 3 of each kind are free; item n above 3 needs
 * n - 3 finished brownies. Buying unlocks everything for good.
 */
public class GameEconomy {
	public enum PURCHASEABLE_ITEM {
		PLATE, TOPPING, ADDON, ICING
	}

	private static final GameEconomy INSTANCE = new GameEconomy();
	private static final int NO_OF_FREE_ITEMS = 3;
	private static final String BROWNIES_MADE = "BROWNIES_MADE";
	private static final String ALL_ITEMS_UNLOCKED = "ALL_ITEMS_UNLOCKED";

	private GameEconomy() { }

	public static GameEconomy getInstance() {
		return INSTANCE;
	}

	/** How many more finished brownies unlock the item; 0 once it is unlocked. */
	public int getNoOfIterationToUnlock(final PURCHASEABLE_ITEM pItem, final int pItemNo) {
		if (StoredDateSharedPrefManager.getInstance().getInt(ALL_ITEMS_UNLOCKED, 0) == 1) {
			return 0;
		}
		return Math.max(0, pItemNo - NO_OF_FREE_ITEMS - StoredDateSharedPrefManager.getInstance().getInt(BROWNIES_MADE, 0));
	}

	public boolean getIsItemLocked(final PURCHASEABLE_ITEM pItem, final int pItemNo) {
		return getNoOfIterationToUnlock(pItem, pItemNo) > 0;
	}

	/** Counts one more finished brownie. */
	public void unlockSomeItems() {
		StoredDateSharedPrefManager.getInstance().setInt(BROWNIES_MADE, StoredDateSharedPrefManager.getInstance().getInt(BROWNIES_MADE, 0) + 1);
	}

	public void unlockAllItems() {
		StoredDateSharedPrefManager.getInstance().setInt(ALL_ITEMS_UNLOCKED, 1);
	}
}

package com.quararel.inapp.appspecificcomponents;

/** In-app product ids; the first unlocks all game content. */
public class AppConstsInApp {
	public static final String[] INAPPITEMS_PRODUCTID = { "unlock_all_items" };
}

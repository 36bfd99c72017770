package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the in-app purchase sprite sheet. */
public interface inapp {
	public static final int BTN_BUY_ID = 0;
	public static final int BTN_CANCEL_ID = 1;
	public static final int ICON_ID = 2;
	public static final int LOCK_ID = 3;
	public static final int PARTICLE_ID = 4;
	/**
	 * Here the number in the name equals the index: 5.
	 */
	public static final int RECT__5__ID = 5;
}

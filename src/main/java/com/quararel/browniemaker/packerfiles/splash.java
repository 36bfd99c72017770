package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the splash sprite sheet. */
public interface splash {
	/**
	 * Only two regions, so valid indices for this sheet are 0 and 1.
	 */
	public static final int BG_ID = 0;
	public static final int LOADING_ID = 1;
}

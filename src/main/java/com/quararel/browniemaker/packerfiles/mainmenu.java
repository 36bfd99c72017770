package com.quararel.browniemaker.packerfiles;

/** Texture region indices of the main menu sprite sheet. */
public interface mainmenu {
	/**
	 * Indices are per sheet: splash and step1 also use BG_ID = 0.
	 */
	public static final int BG_ID = 0;
	public static final int LOGO_ID = 1;
	public static final int MORE_GAMES_ID = 2;
	public static final int MUSIC_ID = 3;
	public static final int PLAY_ID = 4;
	public static final int RATE_US_ID = 5;
	public static final int SOUND_ID = 6;
}

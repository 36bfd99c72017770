/*
 * Keeps the music and sound switches and any named int counter in one private SharedPreferences
 * file, fetched from ResourceManager's context on every call, so ResourceManager must be set up
 * before any of these run. Each write commits at once before returning.
 */
package com.quararel.browniemaker.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.quararel.browniemaker.arch.ResourceManager;

/**
 * The game's settings and counters, kept in SharedPreferences across restarts.
 */
public class StoredDateSharedPrefManager {
	private static final StoredDateSharedPrefManager INSTANCE = new StoredDateSharedPrefManager();
	private static final String PREFERENCES_NAME = "GamePreferences";
	private static final String MUSIC_ENABLE = "MUSIC_ENABLE";
	private static final String SOUND_ENABLE = "SOUND_ENABLE";

	private StoredDateSharedPrefManager() { }

	public static StoredDateSharedPrefManager getInstance() {
		return INSTANCE;
	}

	private SharedPreferences getPreferences() {
		return ResourceManager.getInstance().context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public boolean getMusicEnable() {
		// Music and sound count as on until first set.
		return getPreferences().getBoolean(MUSIC_ENABLE, true);
	}

	public void setMusicEnable(final boolean pMusicEnable) {
		getPreferences().edit().putBoolean(MUSIC_ENABLE, pMusicEnable).commit();
	}

	public boolean getSoundEnable() {
		return getPreferences().getBoolean(SOUND_ENABLE, true);
	}

	public void setSoundEnable(final boolean pSoundEnable) {
		getPreferences().edit().putBoolean(SOUND_ENABLE, pSoundEnable).commit();
	}

	/**
	 * GameEconomy and Utility keep their counters here under their own keys; pDefault comes back
	 * while a key has never been written.
	 */
	public int getInt(final String pKey, final int pDefault) {
		return getPreferences().getInt(pKey, pDefault);
	}

	public void setInt(final String pKey, final int pValue) {
		getPreferences().edit().putInt(pKey, pValue).commit();
	}
}

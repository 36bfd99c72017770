/*
 * Checks each main menu button and the menu music. Play asks the Airpush Main object for one more
 * smartwall and moves to step one. The sound and music toggles flip their tile frames and stop the
 * menu clip, and their settings survive a rebuilt AudioManager. Rate-us starts a market view
 * intent for this package. Pause and resume stop and restart the menu music.
 */
package com.quararel.browniemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararel.browniemaker.arch.AudioManager;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Looks up the MAIN_MENU clip afresh on each call, so assertions see the object AudioManager
	 * currently holds.
	 */
	private static Music menuMusic() {
		return GameRunner.get(AudioManager.AUDIO.MAIN_MENU, "mMusic");
	}

	@Test
	public void playFallsBackToAirpushAndStartsStepOne() {
		final GameRunner game = GameRunner.startAtMainMenu();
		// Showing the menu asked for the smartwall once.
		assertEquals(1, game.activity.mains.getRequestCount());

		game.tap(GameRunner.<Sprite> get(game.scene(), "playButton"));

		// getRequestCount rises by one per startInterstitialAd call, so going from 1 to 2 means
		// the play tap made exactly one more smartwall request.
		assertEquals(2, game.activity.mains.getRequestCount());
		assertTrue(game.scene() instanceof Step1MakeChocolate);
	}

	@Test
	public void soundAndMusicSettingsAreKeptForANewAudioManager() {
		final GameRunner game = GameRunner.startAtMainMenu();
		final AnimatedSprite sound = GameRunner.get(game.scene(), "sound");
		final AnimatedSprite music = GameRunner.get(game.scene(), "music");

		game.tap(sound);
		game.tap(music);

		// Tile 1 is the off frame of each toggle and tile 0 the on frame, as the later tap back to
		// 0 with the music playing shows.
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(menuMusic().isPlaying());
		// Clearing the static INSTANCE makes getInstance build a new AudioManager, so the two
		// false results must come from settings kept outside the old object.
		GameRunner.set(AudioManager.class, "INSTANCE", null);
		assertFalse(AudioManager.getInstance().isSoundEnable());
		assertFalse(AudioManager.getInstance().isMusicEnable());

		// Turning music back on must restart the menu clip as well as flip the frame.
		game.tap(music);
		assertEquals(0, music.getCurrentTileIndex());
		assertTrue(menuMusic().isPlaying());
	}

	@Test
	public void rateUsOpensTheMarketPageOfThisPackage() {
		final GameRunner game = GameRunner.startAtMainMenu();

		game.tap(GameRunner.<Sprite> get(game.scene(), "rateUsButton"));

		// Robolectric records started activities instead of launching them; getNextStartedActivity
		// hands back the earliest one not yet read.
		final Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.quararel.browniemaker", intent.getDataString());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheMenuMusic() {
		final GameRunner game = GameRunner.startAtMainMenu();
		assertTrue(menuMusic().isPlaying());

		// Pause alone, without stop, must already stop the clip.
		game.controller.pause();
		assertFalse(menuMusic().isPlaying());

		game.controller.resume();
		assertTrue(menuMusic().isPlaying());
	}
}

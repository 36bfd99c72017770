/*
 * Plays the cooking steps by tapping named sprites in order, letting time pass after each tap, and
 * checks the scene each step hands over to. Step one's five taps, seven seconds apart, reach step
 * two. Step two's taps, then four more seconds, reach baking. Tray, oven and mold3 reach step four
 * with mold 3 saved and its brownie picture, game-play music on and the blender silent. A second
 * test checks that the stove knob ignores taps until the water is poured.
 */
package com.quararel.browniemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.packerfiles.step3;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakingTest {

	/**
	 * Every name is looked up in the scene shown when this starts, so one call must not span a
	 * scene change except after its last tap. The scene returned is whatever is shown after the
	 * final tick.
	 */
	private static Scene tapInTurn(final GameRunner pGame, final double pSecondsEach, final String... pSpriteNames) {
		final Scene scene = pGame.scene();
		for (String name : pSpriteNames) {
			pGame.tap(GameRunner.<Sprite> get(scene, name));
			pGame.tick(pSecondsEach);
		}
		return pGame.scene();
	}

	@Test
	public void playThroughTheThreeStepsToTheChosenMoldsBrownie() {
		final GameRunner game = GameRunner.startAtMainMenu();
		game.tap(GameRunner.<Sprite> get(game.scene(), "playButton"));

		final Scene step2 = tapInTurn(game, 7, "waterBottle", "stoveButton", "panChocolate", "butter", "chocolateNormalInPan");
		assertTrue(step2 instanceof Step2MakeBrownie);
		// One extra second passes on step two before its ingredient taps begin.
		game.tick(1);
		tapInTurn(game, 1.5, "flour", "egg", "nutt", "oil", "blender");
		// The return value of the taps above is not used; baking is expected only four seconds
		// after the blender tap.
		game.tick(4);
		assertTrue(game.scene() instanceof Step3Bake);
		final Scene step4 = tapInTurn(game, 9, "tray", "button_oven", "mold3");

		assertTrue(step4 instanceof Step4ToppingAndEating);
		// MoldNo on the ResourceManager singleton must hold 3 after mold3 is tapped on the baking
		// step.
		assertEquals(3, ResourceManager.getInstance().MoldNo);
		// assertSame demands the very region for BROWNIE__3__ID from the STEP3 packer library, not
		// just an equal one.
		assertSame(ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BROWNIE__3__ID),
				GameRunner.<Sprite> get(step4, "brownie").getTextureRegion());
		assertTrue(GameRunner.<Music> get(AudioManager.AUDIO.GAME_PLAY, "mMusic").isPlaying());
		assertFalse(GameRunner.<Music> get(AudioManager.AUDIO.BLENDER, "mMusic").isPlaying());
	}

	@Test
	public void theStoveKnobDoesNothingBeforeTheWaterIsPoured() {
		final GameRunner game = GameRunner.startAtMainMenu();
		game.tap(GameRunner.<Sprite> get(game.scene(), "playButton"));
		final Sprite knob = GameRunner.get(game.scene(), "stoveButton");

		game.tap(knob);
		game.tick(1);

		// A delta of 0 means the knob must keep a rotation of exactly 0.
		assertEquals(0, knob.getRotation(), 0);
		// An alpha of 0 means the flame stays invisible.
		assertEquals(0, GameRunner.<Sprite> get(game.scene(), "flame").getAlpha(), 0);
		assertFalse(GameRunner.<Music> get(AudioManager.AUDIO.STOVE, "mMusic").isPlaying());
	}
}

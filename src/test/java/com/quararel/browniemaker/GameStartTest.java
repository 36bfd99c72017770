/*
 * Runs the game under Robolectric and checks its start-up path. The splash scene is still shown
 * after one second. By six seconds the main menu is up, every texture pack except the splash's own
 * and every atlas region is loaded to hardware, and the menu music plays. A second test destroys
 * the first activity through its controller, builds a new GameActivity, and checks that the new
 * engine still reaches the main menu.
 */
package com.quararel.browniemaker;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ResourceManager.GRAPHIC_T_PACKER;
import com.quararel.browniemaker.arch.ResourceManager.GRAPHIC_T_REGION;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void splashLoadsEveryPackAndRegionThenShowsMainMenuWithItsMusic() {
		final GameRunner game = GameRunner.start();
		game.tick(1);
		// One load step per 200 ms: after a second the splash is still loading.
		assertSame(SplashScene.getInstance(), game.scene());

		// Five more seconds makes six in all, by which time the splash must have handed over to
		// the menu.
		game.tick(5);
		assertTrue(game.scene() instanceof MainMenu);
		for (GRAPHIC_T_PACKER pack : GRAPHIC_T_PACKER.values()) {
			// SPLASH is skipped here because its pack has already been released; the null check
			// below covers it.
			if (pack != GRAPHIC_T_PACKER.SPLASH) {
				assertTrue(pack.name(), pack.getTexturePack().getTexture().isLoadedToHardware());
			}
		}
		// Leaving the splash releases its own pack.
		assertNull(GRAPHIC_T_PACKER.SPLASH.getTexturePack());
		for (GRAPHIC_T_REGION region : GRAPHIC_T_REGION.values()) {
			assertTrue(region.name(), region.getTextureAtlas().isLoadedToHardware());
		}
		// The MAIN_MENU clip's mMusic is read by name, and its playing flag must be set once the
		// menu is shown.
		assertTrue(GameRunner.<Music> get(AudioManager.AUDIO.MAIN_MENU, "mMusic").isPlaying());
	}

	@Test
	public void startingAgainAfterTheActivityIsDestroyedReachesTheMainMenu() {
		final GameRunner game = GameRunner.startAtMainMenu();
		// The first activity runs pause, stop and destroy in Android's order, with nothing reset
		// in between, before a second activity is set up in the same test.
		game.controller.pause().stop().destroy();

		final GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The first runner's clock still drives time, and six seconds matches what the first start
		// needed to get past the splash.
		game.tick(6);
		assertTrue(again.getEngine().getScene() instanceof MainMenu);
	}
}

package com.quararel.browniemaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: GameActivity under Robolectric, the engine run for a few seconds, then the
 * scene shown is printed. The README's start command runs it; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		final GameRunner game = GameRunner.start();
		System.out.println("Scene shown: " + game.scene().getClass().getSimpleName());
		game.tick(6);
		System.out.println("Scene shown: " + game.scene().getClass().getSimpleName());
	}
}

/*
 * Follows the game from step 4 through Next and Eat into the eating dialog, with native graphics
 * so the saved screenshots hold real pixels. Setup gives mounted storage with room and a playable
 * bite sound. The tests check the two images in the screenshot folder and the image counter, bites
 * on the panel's result bitmap, the panel's Menu and Make More spots, and that missing storage or
 * a failed capture leaves the step-4 buttons and brownie in place.
 */
package com.quararel.browniemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quararel.browniemaker.utility.StoredDateSharedPrefManager;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EatingTest {
	/**
	 * The folder Utility saves screenshots into.
	 */
	private final File mFolder = new File(Environment.getExternalStorageDirectory(), "Brownie Maker");

	@Before
	public void giveTheGameStorageAndTheBiteSound() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Enough free blocks to pass checkSpace, which wants room for two camera-sized images.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Every media source gets a 500 ms length and no preparation delay, so the game's players
		// can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(pDataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** From step 4: Next, then Eat. */
	private static GameRunner eat() {
		final GameRunner game = GameRunner.startAtStep4(1);
		game.tap(GameRunner.<Sprite> get(game.scene(), "next"));
		// Waits out what follows Next before tapping Eat.
		game.tick(1.2);
		game.tap(GameRunner.<Sprite> get(game.scene(), "btnEat"));
		return game;
	}

	private static EatingPanel panel() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof EatingDialog);
		// The panel is the first child of the dialog's content view.
		return (EatingPanel) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void touch(final EatingPanel pPanel, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		// Panel touches are in the panel's own pixels, not mapped from camera coordinates as
		// GameRunner.touch does.
		pPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0));
		pPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pX, pY, 0));
	}

	@Test
	public void eatSavesTwoScreenshotsAndOpensTheEatingDialog() {
		eat();

		assertTrue(new File(mFolder, "IMAGE_1.png").isFile());
		assertTrue(new File(mFolder, "IMAGE_2.png").isFile());
		// The counter starts at 1 and moves on before each capture, so two images leave it at 3.
		assertEquals(3, StoredDateSharedPrefManager.getInstance().getInt("IMAGE_COUNTER", 1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutStorageEatCapturesNothingAndTheButtonsStay() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		final GameRunner game = eat();

		assertFalse(mFolder.exists());
		// Eat still stands inside the 480-wide camera rather than moved off it.
		assertTrue(GameRunner.<Sprite> get(game.scene(), "btnEat").getX() < 480);
	}

	@Test
	public void aBiteClearsTheTopImageWhereItLands() {
		eat();
		final EatingPanel panel = panel();
		// Opaque before the bite; after it, the bitten spot is cleared while (240, 700), outside
		// the bite, stays opaque.
		assertEquals(255, Color.alpha(panel.result.getPixel(240, 600)));

		touch(panel, 240, 600);

		assertEquals(0, Color.alpha(panel.result.getPixel(240, 600)));
		assertEquals(255, Color.alpha(panel.result.getPixel(240, 700)));
	}

	@Test
	public void menuDeletesBothImagesAndShowsTheMainMenu() {
		final GameRunner game = eat();
		final Dialog dialog = ShadowDialog.getLatestDialog();

		// (460, 100) is where Menu is drawn; the tick lets the scene change run.
		touch(panel(), 460, 100);
		game.tick(0.1);

		assertFalse(new File(mFolder, "IMAGE_1.png").exists());
		assertFalse(new File(mFolder, "IMAGE_2.png").exists());
		assertFalse(dialog.isShowing());
		assertTrue(game.scene() instanceof MainMenu);
	}

	@Test
	public void makeMoreWhereItIsDrawnDeletesBothImagesAndStartsStep1() {
		final GameRunner game = eat();

		// (20, 170) is where Make More is drawn on the panel.
		touch(panel(), 20, 170);
		game.tick(0.1);

		assertFalse(new File(mFolder, "IMAGE_1.png").exists());
		assertFalse(new File(mFolder, "IMAGE_2.png").exists());
		assertTrue(game.scene() instanceof Step1MakeChocolate);
	}

	@Test
	public void aFailedCaptureEndsTheWaitAndGivesTheButtonsAndTheBrownieBack() throws Exception {
		// A file where the folder should be fails the first capture.
		assertTrue(mFolder.getParentFile().isDirectory() || mFolder.getParentFile().mkdirs());
		// A file in place of the folder makes creating it fail, so the capture can't be written.
		assertTrue(mFolder.createNewFile());
		final GameRunner game = eat();
		final Sprite btnEat = GameRunner.get(game.scene(), "btnEat");

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(btnEat.getX() < 480);

		// A folder where the second image should go fails the second.
		assertTrue(mFolder.delete());
		// A folder named as the next image makes that capture fail in turn.
		assertTrue(new File(mFolder, "IMAGE_3.png").mkdirs());
		game.tap(btnEat);

		// No eating dialog opens, and Eat and the brownie are left as they were.
		assertFalse(ShadowDialog.getLatestDialog() instanceof EatingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(GameRunner.<Sprite> get(game.scene(), "brownie").isVisible());
		assertTrue(btnEat.getX() < 480);
	}
}

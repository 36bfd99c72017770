/*
 * Plays step 4 of the game under Robolectric through GameRunner: it opens the plate, topping and
 * icing panels, taps or drags scroller items, drags a topping and presses Next, then checks the
 * sprites' texture regions, scroll positions and item locks. Each test starts the game afresh, and
 * item indexes are zero-based positions in a scroller's list.
 */
package com.quararel.browniemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quararel.browniemaker.arch.ResourceManager.GRAPHIC_T_PACKER;
import com.quararel.browniemaker.arch.ResourceManager.GRAPHIC_T_REGION;
import com.quararel.browniemaker.packerfiles.icing;
import com.quararel.browniemaker.packerfiles.step3;
import com.quararel.browniemaker.scroller.Scroller;
import com.quararel.browniemaker.utility.GameEconomy;
import com.quararel.browniemaker.utility.GameEconomy.PURCHASEABLE_ITEM;

import java.util.Arrays;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoratingTest {

	@Test
	public void aPickedPlateToppingAndIcingAreAppliedForMoldOne() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = (Step4ToppingAndEating) game.scene();

		// Index 1 is the second plate, hence PLATE__2__ID below; icing index 2 is colour 03 for
		// mold 1.
		game.pick("btnPlates", step4.scroller_Plates, 1);
		game.pick("btnToppings", step4.scroller_Topping, 0);
		game.pick("btnIcing", step4.scroller_Icing, 2);

		assertSame(GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.PLATE__2__ID), GameRunner.<Sprite> get(step4, "plate").getTextureRegion());
		assertSame(GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.TOPPINGS__01__ID), step4.topping.getTextureRegion());
		assertSame(GRAPHIC_T_PACKER.ICING.getPackerLibrary().get(icing.MOLD_1_COLOR__03__ID), step4.icings.getTextureRegion());
	}

	@Test
	public void anIcingForMoldTwoPutsThatColourIntoItsAtlas() {
		final GameRunner game = GameRunner.startAtStep4(2);
		final Step4ToppingAndEating step4 = (Step4ToppingAndEating) game.scene();

		game.pick("btnIcing", step4.scroller_Icing, 2);

		// For mold 2 the icing comes from its own atlas, refilled with the picked colour's image,
		// so that image must be the atlas's one source.
		assertSame(GRAPHIC_T_REGION.ICING_MOLD_2.getTextureRegion(), step4.icings.getTextureRegion());
		assertEquals(Arrays.asList("gfx/step3/mold_2_color (03).png"), GRAPHIC_T_REGION.ICING_MOLD_2.getTextureAtlas().getTextureAtlasSources());
	}

	@Test
	public void theIcingListScrollsWhenDraggedAndTheDragPicksNothing() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = (Step4ToppingAndEating) game.scene();
		game.tap(GameRunner.<Sprite> get(step4, "btnIcing"));
		// Waits for the panel to open before reading the item's place, since centre adds up
		// positions along the parent chain as they stand now.
		game.tick(1.2);
		final float[] start = GameRunner.centre(step4.scroller_Icing.getItemArrayList().get(4));

		game.touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
		// Ten moves of 20 drag the finger 200 up; the list layer should follow past -100.
		for (int i = 1; i <= 10; i++) {
			game.touch(MotionEvent.ACTION_MOVE, start[0], start[1] - 20 * i);
		}

		game.touch(MotionEvent.ACTION_UP, start[0], start[1] - 200);
		game.tick(0.1);

		assertTrue(GameRunner.<Rectangle> get(step4.scroller_Icing, "bgScrolleLayerToAttach").getY() < -100);
		// The press ended as a drag, so no icing was put on.
		assertNull(step4.icings);
	}

	@Test
	public void aListShorterThanItsScrollerStaysPutWhenDragged() {
		// The scroller sits on a bare scene with one item, far shorter than its 600-high box.
		final GameRunner game = GameRunner.startAtMainMenu();
		final Scene scene = new Scene();
		final Scroller scroller = new Scroller(scene);
		scroller.setWidth(400);
		scroller.setHeight(600);
		scroller.setScrolleOrientation(Scroller.SCROLLE_ORIENTATION.VERTICLE);
		scroller.addItemInScroller(0, GRAPHIC_T_PACKER.ICING.getPackerLibrary().get(icing.MOLD_1_COLOR__01__ID));
		scroller.initScroller();
		scene.attachChild(scroller);
		game.activity.getEngine().setScene(scene);
		final Rectangle layer = GameRunner.get(scroller, "bgScrolleLayerToAttach");

		game.touch(MotionEvent.ACTION_DOWN, 200, 100);
		for (int i = 1; i <= 5; i++) {
			game.touch(MotionEvent.ACTION_MOVE, 200, 100 + 20 * i);
			// Checked after every move: a list that fits its box stays at 0.
			assertEquals(0, layer.getY(), 0.01f);
		}
	}

	@Test
	public void theNewestToppingFollowsTheFinger() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = (Step4ToppingAndEating) game.scene();
		game.pick("btnToppings", step4.scroller_Topping, 0);
		final float[] start = GameRunner.centre(step4.topping);

		game.touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
		game.touch(MotionEvent.ACTION_MOVE, 100, 300);
		game.touch(MotionEvent.ACTION_UP, 100, 300);

		// The topping is held 0.6 of its width and half its height from the finger, so with the
		// finger at (100, 300) its corner is at 100 - 0.6w, 300 - 0.5h.
		assertEquals(100 - step4.topping.getWidth() * 0.6f, step4.topping.getX(), 0.01f);
		assertEquals(300 - step4.topping.getHeight() * 0.5f, step4.topping.getY(), 0.01f);
	}

	@Test
	public void nextCountsOneBrownieAndMakeMoreStartsAgain() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = (Step4ToppingAndEating) game.scene();

		game.tap(GameRunner.<Sprite> get(step4, "next"));
		game.tick(1.2);

		// One finished brownie: item n stays locked while n - 3 exceeds the brownies made, so
		// plate 4 needs 1 and opens, plate 5 needs 2 and stays locked.
		assertFalse(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.PLATE, 4));
		assertTrue(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.PLATE, 5));
		game.tap(GameRunner.<Sprite> get(step4, "btnMakeMore"));
		assertTrue(game.scene() instanceof Step1MakeChocolate);
	}
}

/*
 * Checks step four's item locks and purchases against the billing class, which answers unpaid
 * unless setPaidForTest(true) is called. Each scene test starts at step four, opens the plates
 * scroller and picks plate index 3, which must open the SubSceneItemPurchase singleton as the
 * child scene. Cancel gives the scene back, and an unlocked plate can then be picked. An unpaid
 * buy leaves the lock and the dialog in place, while a paid one closes the dialog and clears every
 * lock in all four scrollers. The last test checks GameEconomy's counts of brownies still needed.
 */
package com.quararel.browniemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.PurchaseFlow;
import com.quararel.browniemaker.arch.ResourceManager.GRAPHIC_T_PACKER;
import com.quararel.browniemaker.packerfiles.step3;
import com.quararel.browniemaker.scroller.Scroller;
import com.quararel.browniemaker.utility.GameEconomy;
import com.quararel.browniemaker.utility.GameEconomy.PURCHASEABLE_ITEM;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Scroller index 3, counted from zero, is plate number 4, the number GameEconomy is asked
	 * about.
	 */
	private static final int LOCKED_PLATE_4 = 3;

	@After
	public void answerUnpaidAgain() {
		// The paid answer is a static flag, so without this reset a paid test would leak into the
		// next one.
		PurchaseFlow.setPaidForTest(false);
	}

	/** Opens the plates panel and taps plate 4, locked until one brownie is finished. */
	private static Step4ToppingAndEating openLockedPlate(final GameRunner pGame) {
		final Step4ToppingAndEating step4 = (Step4ToppingAndEating) pGame.scene();
		pGame.pick("btnPlates", step4.scroller_Plates, LOCKED_PLATE_4);
		assertSame(SubSceneItemPurchase.getInstance(), step4.getChildScene());
		return step4;
	}

	/**
	 * Buy is tapped twice, then a tenth of a second passes; callers assert only after a further
	 * two seconds.
	 */
	private static void tapBuyTwice(final GameRunner pGame) {
		final Sprite buy = GameRunner.get(SubSceneItemPurchase.getInstance(), "buttonBuy");
		pGame.tap(buy);
		pGame.tap(buy);
		pGame.tick(0.1);
	}

	@Test
	public void aLockedItemTellsHowManyMoreBrowniesAndCancelGivesTheSceneBack() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = openLockedPlate(game);
		final Scroller plates = step4.scroller_Plates;

		// With this start, plate 4 needs exactly one more brownie, and the dialog's message must
		// begin by saying so.
		assertTrue(GameRunner.<Text> get(SubSceneItemPurchase.getInstance(), "messageText").getText().toString().startsWith("Make 1 more Brownie to unlock this item"));
		game.tap(GameRunner.<Sprite> get(SubSceneItemPurchase.getInstance(), "buttonCancel"));
		assertNull(step4.getChildScene());

		// Index 2 is plate 3, which is not locked, so the tap applies it and the plate sprite
		// shows PLATE__3__ID's region.
		game.tap(plates.getItemArrayList().get(2));
		game.tick(0.1);
		assertSame(GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.PLATE__3__ID), GameRunner.<Sprite> get(step4, "plate").getTextureRegion());
	}

	@Test
	public void buyingUnpaidLeavesTheItemLocked() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = openLockedPlate(game);

		tapBuyTwice(game);
		game.tick(2);

		// Locked items carry one child and unlocked items none, as the paid test checks, so one
		// child here means the lock stays.
		assertEquals(1, step4.scroller_Plates.getItemArrayList().get(LOCKED_PLATE_4).getChildCount());
		assertTrue(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.PLATE, 4));
		assertSame(SubSceneItemPurchase.getInstance(), step4.getChildScene());
	}

	@Test
	public void aPaidPurchaseUnlocksEveryItemForGood() {
		final GameRunner game = GameRunner.startAtStep4(1);
		final Step4ToppingAndEating step4 = openLockedPlate(game);
		PurchaseFlow.setPaidForTest(true);

		tapBuyTwice(game);
		game.tick(2);

		assertNull(step4.getChildScene());
		// All four scrollers are checked, not just plates, because one purchase must unlock every
		// item.
		for (Scroller scroller : new Scroller[] { step4.scroller_Plates, step4.scroller_Topping, step4.scroller_Addons, step4.scroller_Icing }) {
			for (Sprite item : scroller.getItemArrayList()) {
				assertEquals(0, item.getChildCount());
			}
		}
		// ICING 34 and ADDON 13 lie far past what one brownie unlocks, so only the purchase can
		// have opened them.
		assertFalse(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.ICING, 34));
		assertFalse(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.ADDON, 13));
	}

	@Test
	public void itemsPastTheThirdNeedOneMoreBrownieEach() {
		// Only start-up is needed here, so that GameEconomy exists; no scene is used.
		GameRunner.start();
		final GameEconomy economy = GameEconomy.getInstance();
		assertFalse(economy.getIsItemLocked(PURCHASEABLE_ITEM.TOPPING, 3));
		assertTrue(economy.getIsItemLocked(PURCHASEABLE_ITEM.TOPPING, 4));
		// Topping 4 is the first locked item, so topping 12 needs 12 - 3 = 9 brownies at this
		// start.
		assertEquals(9, economy.getNoOfIterationToUnlock(PURCHASEABLE_ITEM.TOPPING, 12));

		// This counts as one finished brownie: topping 4 opens, and topping 5 then needs 5 - 3 - 1
		// = 1.
		economy.unlockSomeItems();

		assertFalse(economy.getIsItemLocked(PURCHASEABLE_ITEM.TOPPING, 4));
		assertEquals(1, economy.getNoOfIterationToUnlock(PURCHASEABLE_ITEM.TOPPING, 5));
	}
}

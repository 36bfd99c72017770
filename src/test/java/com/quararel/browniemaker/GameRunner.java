package com.quararel.browniemaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.PurchaseFlow;
import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.scroller.Scroller;
import com.quararel.browniemaker.utility.Utility;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameActivity under Robolectric, runs its engine and taps its screen in camera
 * coordinates. The game keeps singletons across tests in one class loader, so start() first puts
 * back what a new process would have.
 */
final class GameRunner {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;

	private GameRunner() {
		set(Utility.getInstance(), "mLastTimeGapMillis", 0L);
		set(ResourceManager.getInstance(), "texturePackerLoaded", false);
		set(ResourceManager.getInstance(), "loadRequestSend", false);
		ResourceManager.getInstance().unloadAllResources();
		for (ResourceManager.GRAPHIC_T_REGION region : ResourceManager.GRAPHIC_T_REGION.values()) {
			region.unload();
		}
		set(AudioManager.class, "INSTANCE", null);
		PurchaseFlow.setPaidForTest(false);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	static GameRunner start() {
		return new GameRunner();
	}

	/** Starts the game and waits for the main menu. */
	static GameRunner startAtMainMenu() {
		final GameRunner game = new GameRunner();
		game.tick(6);
		return game;
	}

	/** Starts the game and shows step 4 for the mold, as Step3Bake does once a mold is tapped. */
	static GameRunner startAtStep4(final int pMoldNo) {
		final GameRunner game = startAtMainMenu();
		ResourceManager.getInstance().MoldNo = pMoldNo;
		SceneManager.getInstance().showScene(new Step4ToppingAndEating());
		return game;
	}

	/** In step 4: opens a panel with its button, taps the scroller's item and lets the panel close. */
	Sprite pick(final String pButtonName, final Scroller pScroller, final int pItemIndex) {
		tap(GameRunner.<Sprite> get(scene(), pButtonName));
		tick(1.2);
		final Sprite item = pScroller.getItemArrayList().get(pItemIndex);
		tap(item);
		tick(1.2);
		return item;
	}

	void tick(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	void touch(final int pAction, final float pX, final float pY) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 480f, pY * view.getHeight() / 800f, 0));
	}

	void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of the shape, wherever it stands now. */
	void tap(final RectangularShape pShape) {
		final float[] centre = centre(pShape);
		tap(centre[0], centre[1]);
	}

	static float[] centre(final RectangularShape pShape) {
		float x = pShape.getWidth() / 2, y = pShape.getHeight() / 2;
		for (IEntity entity = pShape; entity != null; entity = entity.getParent()) {
			x += entity.getX();
			y += entity.getY();
		}
		return new float[] { x, y };
	}

	@SuppressWarnings("unchecked")
	static <T> T get(final Object pOwner, final String pName) {
		try {
			return (T) field(pOwner, pName).get(pOwner instanceof Class ? null : pOwner);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(final Object pOwner, final String pName, final Object pValue) {
		try {
			field(pOwner, pName).set(pOwner instanceof Class ? null : pOwner, pValue);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(final Object pOwner, final String pName) throws NoSuchFieldException {
		for (Class<?> type = pOwner instanceof Class ? (Class<?>) pOwner : pOwner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return field;
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(pName);
	}
}

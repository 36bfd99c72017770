// Stand-in for AndEngine GLES2, which no registry serves (see README): the root of what the engine shows. It hands a touch to its child scene
// first, then to the area bound to that pointer, then to its touch areas in the order they were
// registered; the first that contains the point and returns true takes it.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	/**
	 * This flag and the move-binding flag are stored but read nowhere in this stub, which has no
	 * scene touch listener. In AndEngine they bind a pointer to that listener on a down, and to a
	 * touch area on a move.
	 */
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	/**
	 * The background and modal-draw flags are kept, but this stub draws nothing.
	 */
	private boolean mBackgroundEnabled = true;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionMoveEnabled = pEnabled; }
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) { mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled; }
	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	public void registerTouchArea(final ITouchArea pTouchArea) {
		if (pTouchArea != null) {
			mTouchAreas.add(pTouchArea);
		}
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public Scene getChildScene() { return mChildScene; }

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() { mChildScene = null; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) {
			return true;
		}
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		final boolean isActionDown = pSceneTouchEvent.isActionDown();
		if (mTouchAreaBindingOnActionDownEnabled && !isActionDown) {
			final ITouchArea boundTouchArea = mTouchAreaBindings.get(pointerID);
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mTouchAreaBindings.remove(pointerID);
			}
			if (boundTouchArea != null && onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
				return true;
			}
		}
		for (final ITouchArea touchArea : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if (mTouchAreaBindingOnActionDownEnabled && isActionDown) {
					mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}

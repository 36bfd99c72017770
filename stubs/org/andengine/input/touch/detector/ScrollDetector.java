// Stand-in for AndEngine GLES2, which no registry serves (see README): turns a pointer's moves into a scroll: it starts once the pointer has
// moved past a small distance, reports each further move, and finishes when the pointer lifts.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	/**
	 * This distance is fixed here, while AndEngine's detector lets a caller change it.
	 */
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;
	private static final int INVALID_POINTER_ID = -1;

	public interface IScrollDetectorListener {
		public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
		public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
		public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mScrollDetectorListener;
	private int mPointerID = INVALID_POINTER_ID;
	private float mLastX, mLastY;
	private boolean mTriggering;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	/**
	 * This stub has no enabled switch, so it handles every event. AndEngine's detectors ignore
	 * events while they are disabled.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float distanceX = pTouchEvent.getX() - mLastX;
		final float distanceY = pTouchEvent.getY() - mLastY;
		if (pTouchEvent.isActionDown() || (pTouchEvent.isActionMove() && mPointerID == INVALID_POINTER_ID)) {
			mPointerID = pTouchEvent.getPointerID();
			mLastX = pTouchEvent.getX();
			mLastY = pTouchEvent.getY();
			mTriggering = false;
		} else if (pTouchEvent.getPointerID() != mPointerID) {
			return false;
		} else if (pTouchEvent.isActionMove()) {
			if (mTriggering) {
				mScrollDetectorListener.onScroll(this, mPointerID, distanceX, distanceY);
			} else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				mTriggering = true;
				mScrollDetectorListener.onScrollStarted(this, mPointerID, distanceX, distanceY);
			} else {
				return true;
			}
			mLastX = pTouchEvent.getX();
			mLastY = pTouchEvent.getY();
		} else {
			if (mTriggering) {
				mScrollDetectorListener.onScrollFinished(this, mPointerID, distanceX, distanceY);
			}
			mPointerID = INVALID_POINTER_ID;
		}
		return true;
	}
}

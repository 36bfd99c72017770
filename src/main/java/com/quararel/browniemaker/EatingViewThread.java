/*
 * Redraws the eating panel on its own thread: each pass locks the surface canvas, has the panel
 * draw while holding the holder's lock, and posts the canvas, until setRunning(false) is seen.
 */
package com.quararel.browniemaker;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the eating panel on its surface for as long as it runs.
 */
public class EatingViewThread extends Thread {
	private final EatingPanel mPanel;
	private final SurfaceHolder mSurfaceHolder;
	private volatile boolean mRunning;

	public EatingViewThread(final EatingPanel pPanel) {
		mPanel = pPanel;
		mSurfaceHolder = pPanel.getHolder();
	}

	public void setRunning(final boolean pRunning) {
		mRunning = pRunning;
	}

	@Override
	public void run() {
		while (mRunning) {
			final Canvas canvas = mSurfaceHolder.lockCanvas();
			// lockCanvas gives null while the surface can't be drawn on, so the loop tries again
			// instead of drawing.
			if (canvas == null) {
				continue;
			}
			try {
				synchronized (mSurfaceHolder) {
					mPanel.doDraw(canvas);
				}
			} finally {
				mSurfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}

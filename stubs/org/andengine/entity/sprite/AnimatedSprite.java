// Stand-in for AndEngine GLES2, which no registry serves (see README): a sprite that shows one tile of a tiled region at a time and can step
// through them.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private float mFrameSeconds, mSecondsInFrame;
	private boolean mLoop, mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	/**
	 * This stub carries on from the current tile index, unlike AndEngine, which starts such an
	 * animation from the first tile.
	 */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameSeconds = pFrameDurationEach / 1000f;
		mSecondsInFrame = 0;
		mLoop = pLoop;
		mAnimationRunning = true;
	}

	public void stopAnimation() { mAnimationRunning = false; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mSecondsInFrame += pSecondsElapsed;
			while (mAnimationRunning && mSecondsInFrame >= mFrameSeconds) {
				mSecondsInFrame -= mFrameSeconds;
				if (mCurrentTileIndex + 1 < mTileCount) {
					mCurrentTileIndex++;
				} else if (mLoop) {
					mCurrentTileIndex = 0;
				} else {
					mAnimationRunning = false;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}

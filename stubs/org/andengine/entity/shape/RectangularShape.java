// Stand-in for AndEngine GLES2, which no registry serves (see README): an entity with a width and a height that can take touches.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth / 2, pHeight / 2);
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(final float pWidth) { mWidth = pWidth; }
	public void setHeight(final float pHeight) { mHeight = pHeight; }

	/**
	 * Width and height are only stored here, with no vertices to rebuild, unlike AndEngine's
	 * shape, which updates its vertex buffer when the size changes.
	 */
	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}

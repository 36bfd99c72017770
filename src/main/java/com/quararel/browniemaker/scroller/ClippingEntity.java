package com.quararel.browniemaker.scroller;

import org.andengine.entity.Entity;

/**
 * An entity with a width and a height, the box its children are shown in. Clipping them to it is
 * drawing, which the engine stand-in doesn't do.
 */
public class ClippingEntity extends Entity {
	private float mWidth;
	private float mHeight;

	public ClippingEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}
}

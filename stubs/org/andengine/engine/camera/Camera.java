// Stand-in for AndEngine GLES2, which no registry serves (see README): the part of the world shown, in camera coordinates.
package org.andengine.engine.camera;

public class Camera {
	private final float mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}

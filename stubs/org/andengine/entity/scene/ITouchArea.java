// Stand-in for AndEngine GLES2, which no registry serves (see README): something on screen that takes touches.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	public boolean contains(float pX, float pY);
	public float[] convertSceneToLocalCoordinates(float pX, float pY);
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}

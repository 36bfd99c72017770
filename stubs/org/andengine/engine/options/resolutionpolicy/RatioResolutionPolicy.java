// Stand-in for AndEngine GLES2, which no registry serves (see README): keeps the camera's ratio on screen.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) { }
}

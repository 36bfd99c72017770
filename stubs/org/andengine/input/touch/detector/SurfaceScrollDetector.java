// Stand-in for AndEngine GLES2, which no registry serves (see README): the scroll detector the game builds.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}

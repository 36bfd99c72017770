// Stand-in for AndEngine GLES2, which no registry serves (see README): called on each engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
	public void reset();
}

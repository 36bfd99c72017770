// Stand-in for AndEngine GLES2, which no registry serves (see README): told when a timer has run out.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(TimerHandler pTimerHandler);
}

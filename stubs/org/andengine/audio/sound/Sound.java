// Stand-in for AndEngine GLES2, which no registry serves (see README): there is no audio device, so a clip keeps only its state.
package org.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;
	private float mVolume = 1;

	public void play() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}

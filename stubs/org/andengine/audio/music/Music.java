// Stand-in for AndEngine GLES2, which no registry serves (see README): there is no audio device, so a clip keeps only its state.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}

// Stand-in for AndEngine GLES2, which no registry serves (see README): the sounds a game holds; there is no audio device.
package org.andengine.audio.sound;

public class SoundManager { }

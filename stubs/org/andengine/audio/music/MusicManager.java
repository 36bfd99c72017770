// Stand-in for AndEngine GLES2, which no registry serves (see README): the music a game holds; there is no audio device.
package org.andengine.audio.music;

public class MusicManager { }

// Stand-in for AndEngine GLES2, which no registry serves (see README): the textures a game holds; there is no GL to put them on.
package org.andengine.opengl.texture;

public class TextureManager { }

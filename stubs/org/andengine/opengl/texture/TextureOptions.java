// Stand-in for AndEngine GLES2, which no registry serves (see README): how a texture is filtered.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}

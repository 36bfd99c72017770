// Stand-in for AndEngine GLES2's TexturePacker extension, which no registry serves (see README): a pack file that is missing or can't be read.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}

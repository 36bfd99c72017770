// Stand-in for AndEngine GLES2, which no registry serves (see README): a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX, mTextureY, mWidth, mHeight;

	/**
	 * Only stores the five values; AndEngine's TextureRegion also derives UV coordinates from
	 * them.
	 */
	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public ITexture getTexture() { return mTexture; }
	public float getTextureX() { return mTextureX; }
	public float getTextureY() { return mTextureY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}

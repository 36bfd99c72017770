// Stand-in for AndEngine GLES2, which no registry serves (see README): a typeface at a size and colour on its texture.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() { return mSize; }
	public void load() { mTexture.load(); }
	public void unload() { mTexture.unload(); }
}

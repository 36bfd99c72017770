// Stand-in for AndEngine GLES2, which no registry serves (see README): a region cut into columns and rows of equal tiles; its size is a tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() { return mTileColumns * mTileRows; }

	@Override
	public float getWidth() { return super.getWidth() / mTileColumns; }

	@Override
	public float getHeight() { return super.getHeight() / mTileRows; }
}

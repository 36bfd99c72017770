// Stand-in for AndEngine GLES2, which no registry serves (see README): a texture of a given size filled from the asset images added to it; it
// keeps their asset paths.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private final ArrayList<String> mTextureAtlasSources = new ArrayList<String>();
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void addTextureAtlasSource(final String pAssetPath) { mTextureAtlasSources.add(pAssetPath); }
	public void clearTextureAtlasSources() { mTextureAtlasSources.clear(); }
	public List<String> getTextureAtlasSources() { return mTextureAtlasSources; }

	@Override
	public void load() { mLoadedToHardware = true; }

	@Override
	public void unload() { mLoadedToHardware = false; }

	@Override
	public boolean isLoadedToHardware() { return mLoadedToHardware; }
}

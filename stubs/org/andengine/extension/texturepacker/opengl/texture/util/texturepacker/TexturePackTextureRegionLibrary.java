// Stand-in for AndEngine GLES2's TexturePacker extension, which no registry serves (see README): a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();

	public void put(final int pID, final TextureRegion pTextureRegion) { mTextureRegions.put(pID, pTextureRegion); }

	public TextureRegion get(final int pID) { return mTextureRegions.get(pID); }
}

// Stand-in for AndEngine GLES2, which no registry serves (see README): adds an asset PNG to an atlas and gives the region it takes there; the
// size is read from the PNG's header. A missing or unreadable asset is an error.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int width, height;
		try {
			final DataInputStream in = new DataInputStream(pAssetManager.open(pAssetPath));
			try {
				in.skipBytes(16);
				width = in.readInt();
				height = in.readInt();
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		pBitmapTextureAtlas.addTextureAtlasSource(pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height);
	}
}

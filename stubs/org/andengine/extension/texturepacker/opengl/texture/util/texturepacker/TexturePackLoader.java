// Stand-in for AndEngine GLES2's TexturePacker extension, which no registry serves (see README): reads a pack's XML from the assets,
// <texture file="sheet.png" width=".." height=".."> with one <textureregion id x y width height/>
// per region, and checks that its sheet is there.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
		try {
			final InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath);
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
					@Override
					public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
						if (pQualifiedName.equals("texture")) {
							final String sheet = mAssetBasePath + pAttributes.getValue("file");
							try {
								pAssetManager.open(sheet).close();
							} catch (final Exception e) {
								throw new SAXException(e);
							}
							// Filtering is fixed to bilinear in this stub, whereas the extension
							// reads the texture's filter and wrap attributes from the XML.
							texture[0] = new BitmapTextureAtlas(mTextureManager, getInt(pAttributes, "width"), getInt(pAttributes, "height"), TextureOptions.BILINEAR);
							texture[0].addTextureAtlasSource(sheet);
						} else if (pQualifiedName.equals("textureregion")) {
							// Region rotation and trim attributes are ignored here, though the
							// extension's regions keep them.
							library.put(getInt(pAttributes, "id"), new TextureRegion(texture[0], getInt(pAttributes, "x"), getInt(pAttributes, "y"), getInt(pAttributes, "width"), getInt(pAttributes, "height")));
						}
					}
				});
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}

	private static int getInt(final Attributes pAttributes, final String pName) {
		return Integer.parseInt(pAttributes.getValue(pName));
	}
}

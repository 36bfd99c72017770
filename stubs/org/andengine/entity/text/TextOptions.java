// Stand-in for AndEngine GLES2, which no registry serves (see README): a text's wrapping and alignment.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	final AutoWrap mAutoWrap;
	final float mAutoWrapWidth;
	final HorizontalAlign mHorizontalAlign;

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign) {
		mAutoWrap = pAutoWrap;
		mAutoWrapWidth = pAutoWrapWidth;
		mHorizontalAlign = pHorizontalAlign;
	}
}

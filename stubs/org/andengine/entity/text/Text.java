// Stand-in for AndEngine GLES2, which no registry serves (see README): a text. With no glyphs to measure, each letter is taken as half the
// font size wide and each line as the font size high; wrapping keeps it within the wrap width.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final TextOptions mTextOptions;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mTextOptions = pTextOptions;
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	public void setText(final CharSequence pText) {
		mText = pText;
		final float letterWidth = mFont.getSize() / 2;
		float width = pText.length() * letterWidth;
		int lines = 1;
		if (mTextOptions.mAutoWrap != AutoWrap.NONE && width > mTextOptions.mAutoWrapWidth) {
			final int lettersPerLine = Math.max(1, (int) (mTextOptions.mAutoWrapWidth / letterWidth));
			lines = (pText.length() + lettersPerLine - 1) / lettersPerLine;
			width = lettersPerLine * letterWidth;
		}
		setSize(width, lines * mFont.getSize());
	}
}

// Stand-in for AndEngine's Text: holds its string, whose first value fixes the capacity; its width
// comes from the font size and the longest line. Nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	/**
	 * The advance of one character, as a share of the font size.
	 */
	private static final float CHARACTER_ADVANCE = 0.5f;

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		mFont = pFont;
		mCharactersMaximum = pText.length();
		mText = pText;
		setPosition(pX, pY);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than the capacity " + mCharactersMaximum);
		}
		mText = pText;
	}

	public float getWidth() {
		int longestLine = 0;
		for (String line : mText.toString().split("\n")) {
			longestLine = Math.max(longestLine, line.length());
		}
		// All characters count alike, so "ab\nwxyz" at size 40 gives 4 × 40 × 0.5 = 80; AndEngine
		// sums each glyph's real advance.
		return longestLine * mFont.getSize() * CHARACTER_ADVANCE;
	}
}

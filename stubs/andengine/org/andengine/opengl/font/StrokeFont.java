// Stand-in for AndEngine's StrokeFont: a font with an outline; renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class StrokeFont extends Font {

	private final float mStrokeWidth;
	private final Color mColor, mStrokeColor;

	/**
	 * pAntiAlias is dropped in this stub, unlike AndEngine's StrokeFont, which renders with it.
	 */
	public StrokeFont(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, Color pColor, float pStrokeWidth, Color pStrokeColor) {
		super(pFontManager, pTexture, pTypeface, pSize);
		mColor = pColor;
		mStrokeWidth = pStrokeWidth;
		mStrokeColor = pStrokeColor;
	}
}

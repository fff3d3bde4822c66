// Stand-in for AndEngine's Font: a typeface at a size; renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	/**
	 * The real engine renders the glyphs into the texture here; this stand-in draws nothing.
	 */
	public void load() {
	}
}

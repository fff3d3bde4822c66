// Stand-in for AndEngine's FontFactory: makes a Font from a font asset (a missing one fails).
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColorARGBPackedInt) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions);
		// Antialias and colour are ignored here; AndEngine's Font renders its glyphs with both.
		return new Font(pFontManager, texture, Typeface.createFromAsset(pAssetManager, pAssetPath), pSize);
	}
}

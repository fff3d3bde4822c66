// Stand-in for AndEngine's FontManager: keeps the fonts the game loads.
package org.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {

	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	void loadFont(Font pFont) {
		mFontsLoaded.add(pFont);
	}
}

// Stand-in for AndEngine's TextureManager: keeps the textures the game loads.
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {

	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	public boolean loadTexture(ITexture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}

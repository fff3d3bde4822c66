// Stand-in for AndEngine's ITexture: a texture's size; nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}

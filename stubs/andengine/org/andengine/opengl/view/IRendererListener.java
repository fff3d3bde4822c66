// Stand-in for AndEngine's IRendererListener: told once the render surface exists.
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}

// Stand-in for AndEngine's RenderOptions: held, not applied (nothing is rendered).
package org.andengine.engine.options;

public class RenderOptions {

	private boolean mDithering;

	public RenderOptions setDithering(boolean pDithering) {
		mDithering = pDithering;
		return this;
	}
}

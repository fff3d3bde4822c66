// Stand-in for AndEngine's GLState: keeps the dither flag; there is no GL context.
package org.andengine.opengl.util;

public class GLState {

	private boolean mDitherEnabled;

	public void enableDither() {
		mDitherEnabled = true;
	}
}

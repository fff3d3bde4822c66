// Stand-in for AndEngine's TouchOptions: held, not applied.
package org.andengine.engine.options;

public class TouchOptions {

	private boolean mNeedsMultiTouch;

	public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
		mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}
}

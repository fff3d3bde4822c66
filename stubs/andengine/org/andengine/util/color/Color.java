// Stand-in for AndEngine's Color: red, green and blue from 0 to 1.
package org.andengine.util.color;

public class Color {

	public static final Color WHITE = new Color(1, 1, 1);
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}

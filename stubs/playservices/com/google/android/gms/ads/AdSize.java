// Stand-in for the AdMob SDK's AdSize: only the SMART_BANNER constant, with no measurements.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}

// Stand-in for the AdColony SDK's AdColonyVideoAd: show() plays no video; it only counts the
// ads shown for configured zones.
package com.jirbo.adcolony;

public class AdColonyVideoAd {
	private static int shownCount;

	private final String zoneId;

	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public void show() {
		if (AdColony.isConfigured(zoneId)) {
			shownCount++;
		}
	}

	/** Number of ads shown for configured zones since the process started. */
	public static int getShownCount() {
		return shownCount;
	}
}

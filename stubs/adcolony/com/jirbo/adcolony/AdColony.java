// Stand-in for the AdColony SDK's AdColony: remembers the configured zones; plays nothing.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AdColony {
	private static final Set<String> zones = new HashSet<>();

	private AdColony() {
	}

	/**
	 * Ignores clientOptions and appId, which the real SDK needs.
	 */
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		zones.clear();
		zones.addAll(Arrays.asList(zoneIds));
	}

	public static void resume(Activity activity) {
	}

	public static void pause() {
	}

	static boolean isConfigured(String zoneId) {
		return zones.contains(zoneId);
	}
}

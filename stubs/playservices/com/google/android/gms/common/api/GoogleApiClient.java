// Stand-in for Google Play services' GoogleApiClient: a connected flag plus the best score
// submitted to each leaderboard while signed in.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
	private final Map<String, Long> bestScores = new HashMap<>();
	private boolean connected;

	public void connect() {
		// This connects at once, while the real client connects asynchronously.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Best score per leaderboard id, as kept by Games.Leaderboards.submitScore. */
	public Map<String, Long> getBestScores() {
		return bestScores;
	}
}

// Stand-in for Google Play games services' Games entry point: Leaderboards keeps scores in the
// client and opens no real leaderboard screen.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	private Games() {
	}

	public static final class LeaderboardsApi {
		public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

		private LeaderboardsApi() {
		}

		/** Keeps the higher of this score and the one already kept; ignored when not signed in. */
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Play games services throws IllegalStateException for a client that is not connected,
			// but this stub returns quietly.
			if (client == null || !client.isConnected()) {
				return;
			}
			client.getBestScores().merge(leaderboardId, score, Math::max);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}
	}
}

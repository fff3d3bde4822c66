// Stand-in for the BaseGameUtils GameHelper: sign-in is a stand-in screen started for result;
// RESULT_OK connects the client, any other result fails.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;
	public static final int RC_SIGN_IN = 9001;
	public static final String ACTION_SIGN_IN = "com.google.example.games.basegameutils.SIGN_IN";

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;

	/**
	 * The activity and client flags are ignored, and a games client is always made.
	 */
	public GameHelper(Activity activity, int clients) {
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	/** Starts the stand-in sign-in screen unless already signed in. */
	public void onStart(Activity activity) {
		if (!client.isConnected()) {
			activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
		}
	}

	public void onStop() {
		client.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// Success is reported at once here, while the real helper waits for the client's
			// connection callback.
			client.connect();
			if (listener != null) {
				listener.onSignInSucceeded();
			}
		} else if (listener != null) {
			listener.onSignInFailed();
		}
	}
}

/*
 * Saves and loads the fields through Preferences, then edits the stored file by hand to check the
 * guard: a value whose check key no longer matches loads as 0. With mNewSaveSystem false, the
 * reward points load as stored.
 */
package com.dev.puffjump;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest extends GameTestCase {

	@Test
	public void savedDataLoadsBackAndATamperedTotalIsResetUnlessSavedBeforeTheCheck() {
		launch();
		Preferences preferences = new Preferences(activity);
		globals.mHighScore = 12;
		globals.mRewardPoint = 345;
		globals.mSound = 0;
		globals.mNewMessageId = 3;
		preferences.save();
		globals.mHighScore = globals.mRewardPoint = globals.mSound = globals.mNewMessageId = -1;
		preferences.load(activity);
		assertEquals(12, globals.mHighScore);
		assertEquals(345, globals.mRewardPoint);
		assertEquals(0, globals.mSound);
		assertEquals(3, globals.mNewMessageId);

		SharedPreferences prefs = activity.getSharedPreferences(globals.PREFS_NAME, 0);
		// Changing only mHighScore leaves its check value stale, so the high score loads as 0
		// while the reward points still load.
		prefs.edit().putInt("mHighScore", 9999).commit();
		preferences.load(activity);
		assertEquals(0, globals.mHighScore);
		assertEquals(345, globals.mRewardPoint);
		// Restoring 12 makes the high score match again, while 11399 without its check value
		// resets the reward points instead.
		prefs.edit().putInt("mHighScore", 12).putInt("mRewardPoint", 11399).commit();
		preferences.load(activity);
		assertEquals(12, globals.mHighScore);
		assertEquals(0, globals.mRewardPoint);

		prefs.edit().putBoolean("mNewSaveSystem", false).commit();
		preferences.load(activity);
		assertEquals(11399, globals.mRewardPoint);
	}
}

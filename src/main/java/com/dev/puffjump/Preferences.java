/*
 * Persists game state held in the shared Globals through Android SharedPreferences, and can push
 * the unlock count to a separate live-wallpaper app. load reads every key into Globals and checks
 * the high score and reward points against offset copies. save writes all values back with those
 * copies and marks the data as coming from this save format. saveToLWP counts the unlocked items
 * from the reward points and sends that count in an Intent, but only if the wallpaper package is
 * installed.
 */
package com.dev.puffjump;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.andengine.ui.activity.BaseGameActivity;

public class Preferences {

	private Globals globals = Globals.getInst();
	private BaseGameActivity activity;

	public Preferences(BaseGameActivity pActivity) {

		activity = pActivity;

	}

	public void load(BaseGameActivity pActivity) {
		Utils.getInst().log("LOAD...");
		// Restore preferences
		SharedPreferences settings = activity.getSharedPreferences(globals.PREFS_NAME, 0);

		// The second argument is the default used when the key is missing, for example on a first
		// launch.
		globals.mCurAppVersion = settings.getInt("mCurAppVersion", 1);
		globals.mSound = settings.getInt("mSound", 1);
		globals.mShowRewardInfoMsg = settings.getInt("mShowRewardInfoMsg", 1);
		globals.mNewSign = settings.getBoolean("mNewSign", true);
		globals.mNewSignInfo = settings.getBoolean("mNewSignInfo", true);
		globals.mUnlockedItemCount = settings.getInt("mUnlockedItemCount", 0);
		globals.mHighScore = settings.getInt("mHighScore", 0);
		globals.mRewardPoint = settings.getInt("mRewardPoint", 0);
		globals.mAvarageMemoryHS = settings.getInt("mAvarageMemoryHS", 0);
		// The key mAvarageMemoryIC holds the reward-point copy, and save writes to the same key.
		globals.mAvarageMemoryRW = settings.getInt("mAvarageMemoryIC", 0);
		globals.mNewSaveSystem = settings.getBoolean("mNewSaveSystem", false);
		globals.mNewMessageId = settings.getInt("mNewMessageId", 0);

		// The check only runs on data written by save, which always stores mNewSaveSystem as true.
		// Example: if mHighScore is 40, the stored copy must equal 40 + HIGHSCORE_ADD_VALUE; if it
		// does not, the score becomes 0.
		if (globals.mNewSaveSystem) {
			if (globals.mAvarageMemoryHS - globals.HIGHSCORE_ADD_VALUE != globals.mHighScore) {
				// cheater detected!
				globals.mHighScore = 0;
			}
			if (globals.mAvarageMemoryRW - globals.REWARDPOINTS_ADD_VALUE != globals.mRewardPoint) {
				// cheater detected!
				globals.mRewardPoint = 0;
			}
		}
	}

	public void save() {
		Utils.getInst().log("SAVE...");
		// Save user preferences. We need an Editor object to
		// make changes. All objects are from android.context.Context
		SharedPreferences settings = activity.getSharedPreferences(globals.PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("mCurAppVersion", globals.mCurAppVersion);
		editor.putInt("mSound", globals.mSound);
		editor.putInt("mShowRewardInfoMsg", globals.mShowRewardInfoMsg);
		editor.putBoolean("mNewSign", globals.mNewSign);
		editor.putBoolean("mNewSignInfo", globals.mNewSignInfo);
		editor.putInt("mUnlockedItemCount", globals.mUnlockedItemCount);
		editor.putInt("mHighScore", globals.mHighScore);
		editor.putInt("mRewardPoint", globals.mRewardPoint);
		// Stores each value plus a fixed offset so that load can check the pair matches.
		editor.putInt("mAvarageMemoryHS", globals.mHighScore + globals.HIGHSCORE_ADD_VALUE);
		editor.putInt("mAvarageMemoryIC", globals.mRewardPoint + globals.REWARDPOINTS_ADD_VALUE);
		editor.putBoolean("mNewSaveSystem", true);

		editor.putInt("mNewMessageId", globals.mNewMessageId);
		// Commit the edits!
		editor.commit();
	}

	public void saveToLWP() {
		injectUnlockedItemCount();
	}

	// Inject mUnlockedItemCount to live wallpaper
	private void injectUnlockedItemCount() {
		Utils.getInst().log("Injecting value to LWP!");
		// check if is installed first
		if (isPackageInstalled(activity.getString(R.string.assigned_lwp_package), activity.getApplicationContext())) {
			Utils.getInst().log("LWP is installed!");

			int unlockedItemCount = 0;

			// ITEM_UNLOCK_POINTS is read in order, and the count is the last index whose threshold
			// the points reach, plus 1. Example: if only the first two thresholds are met, the
			// count is 2.
			for (int i = 0; i < MainActivity.ITEM_COUNT; i++) {
				if (globals.mRewardPoint >= MainActivity.ITEM_UNLOCK_POINTS[i]) {
					unlockedItemCount = (i + 1);
				}
			}

			Utils.getInst().log("injectUnlockedItemCount - mRewardPoint " + globals.mRewardPoint);
			Utils.getInst().log("injectUnlockedItemCount - unlockedItemCount " + unlockedItemCount);

			Utils.getInst().log("Injecting value to LWP!");
			Intent wallpaperIntent = new Intent();
			// The wallpaper app receives this custom action with the count under the extra "key";
			// the flag asks Android to log how the Intent is resolved.
			wallpaperIntent.setAction("launch_point_reciever_puff");
			wallpaperIntent.addFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);

			Bundle b = new Bundle();
			b.putInt("key", unlockedItemCount);
			wallpaperIntent.putExtras(b);

			activity.startActivity(wallpaperIntent);
		} else {
			Utils.getInst().log("LWP not instaled, injectiont aborted!");
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
	 * becomes false.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}

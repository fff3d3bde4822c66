/*
 * Tests the menu by tapping its camera positions: info at (56, 56), sound at (540, 56), rewards at
 * (243, 776), rate at (114, 776), leaderboard at (369, 776), share at (497, 776) and play at (300,
 * 524). Saved values are seeded or read through the puffjump_prefs file. A second launchToMenu in
 * the same test shows what survives a restart.
 */
package com.dev.puffjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest extends GameTestCase {

	@Test
	public void theMenuShowsTheSavedHighScoreAndTheBoosterNoticeUntilItIsClosed() {
		// The high score is stored with its matching check value 42 + 756542682 and with
		// mNewSaveSystem true, so loading accepts 42 instead of resetting it.
		prefs().edit().putInt("mHighScore", 42).putInt("mAvarageMemoryHS", 42 + 756542682).putBoolean("mNewSaveSystem", true).commit();
		launchToMenu();
		assertEquals("High Score 42", ((Text) field(menuScene(), "textHighScore")).getText().toString());
		Sprite notice = field(menuScene(), "spriteNotification");
		assertTrue(notice.isVisible());
		// Opening info and going back leaves the notice up, and the tap at (302, 875) closes it.
		// Back from the menu then saves that, so the next launch keeps the notice hidden.
		tap(56, 56);
		back();
		tap(302, 875);
		assertFalse(notice.isVisible());
		back();
		launchToMenu();
		assertFalse(((Sprite) field(menuScene(), "spriteNotification")).isVisible());
	}

	@Test
	public void infoShowsTheInfoSceneAndFiveSoundOnTogglesArmTheCheat() {
		launchToMenu();
		tap(56, 56);
		assertEquals(SceneManager.AllScenes.INFO, currentScene());
		// Visiting info clears mNewSignInfo and leaves the cheat at 0.
		assertFalse(globals.mNewSignInfo);
		assertEquals(0, globals.mMultiplierCheeting);
		back();
		// Ten taps on the sound toggle are five off-and-on pairs. They arm the cheat, so the next
		// info visit sets mMultiplierCheeting to 200, and a later visit without the taps sets it
		// back to 0.
		for (int i = 0; i < 10; i++) {
			tap(540, 56);
		}
		tap(56, 56);
		assertEquals(200, globals.mMultiplierCheeting);
		back();
		tap(56, 56);
		assertEquals(0, globals.mMultiplierCheeting);
	}

	@Test
	public void theSoundToggleMutesAndPausesTheMusicAndIsSaved() {
		launchToMenu();
		tap(540, 56);
		assertEquals(0, globals.mSound);
		// Muting sets the master volume to 0 and pauses the music, and unmuting restores both.
		assertEquals(0f, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertFalse(globals.mSoundMusic.isPlaying());
		tap(540, 56);
		assertEquals(1f, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertTrue(globals.mSoundMusic.isPlaying());
		tap(540, 56);
		// The third tap mutes again, and back from the menu saves mSound as 0.
		back();
		assertEquals(0, prefs().getInt("mSound", -1));
	}

	@Test
	public void rateOpensTheStorePage() {
		launchToMenu();
		tap(114, 776);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dev.puffjump", rate.getDataString());
	}

	@Test
	public void shareOffersTheStoreLinkAsText() {
		launchToMenu();
		tap(497, 776);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share goes through a chooser that carries the ACTION_SEND intent as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.dev.puffjump", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theLeaderboardSignsInSubmitsTheHighScoreAndOpensTheListOrToastsTheFailure() {
		launchToMenu();
		globals.mHighScore = 7;
		tap(369, 776);
		// The first sign-in is cancelled and gives the failure toast. The second succeeds, submits
		// mHighScore 7 and opens the leaderboard with request code 5001.
		IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Unable connect to server! Rrestart game and try again...", ShadowToast.getTextOfLatestToast());
		tap(369, 776);
		signIn = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		GameHelper gameHelper = field(activity, "mGameHelper");
		GoogleApiClient client = gameHelper.getApiClient();
		// The submitted score is read back from the helper's client by leaderboard id.
		assertEquals(Long.valueOf(7), client.getBestScores().get(activity.getString(R.string.leaderboard_high_score)));
		globals.mHighScore = 9;
		tap(300, 524);
		crash();
		wait(2600);
		// The game-over panel's button at (445, 605) opens the leaderboard with no new sign-in and
		// submits the new high score of 9.
		tap(445, 605);
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertEquals(Long.valueOf(9), client.getBestScores().get(activity.getString(R.string.leaderboard_high_score)));
	}

	@Test
	public void theBackKeyLeavesEachSceneAndTheMenuSavesTellsTheWallpaperAndFinishes() {
		launchToMenu();
		tap(56, 56);
		back();
		assertEquals(SceneManager.AllScenes.MENU, currentScene());
		// With mShowRewardInfoMsg at 1, the rewards button opens the info scene first. Back goes
		// to the rewards scene, and back again returns to the menu with the banner gone.
		globals.mShowRewardInfoMsg = 1;
		tap(243, 776);
		assertEquals(SceneManager.AllScenes.REWARDINFO, currentScene());
		back();
		assertEquals(SceneManager.AllScenes.REWARD, currentScene());
		back();
		assertEquals(SceneManager.AllScenes.MENU, currentScene());
		assertEquals(android.view.View.GONE, globals.adView.getVisibility());
		installWallpaper();
		// Back on the menu with the wallpaper installed sends it key 2, saves mRewardPoint and
		// finishes the activity.
		globals.mRewardPoint = 260;
		back();
		assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("key", -1));
		assertEquals(260, prefs().getInt("mRewardPoint", -1));
		assertTrue(activity.isFinishing());
	}

	private MenuScene menuScene() {
		return field(sceneManager(), "menuScene");
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("puffjump_prefs", 0);
	}
}

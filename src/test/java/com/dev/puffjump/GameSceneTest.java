/*
 * Plays whole rounds of the game scene through the GameTestCase helpers. Each test launches to the
 * menu, taps (300, 524) to enter the game scene and taps again to start, then lets fly or crash
 * run frames until the puff reaches a score or the game ends. The tests read the scene's private
 * fields by name through field, so renaming a field in GameScene or its pipes breaks them at run
 * time rather than at compile time. The collect, pointsForNextPipe and opening helpers at the end
 * build on that reflection.
 */
package com.dev.puffjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColonyVideoAd;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest extends GameTestCase {

	@Test
	public void aRoundStartsOnTheFirstTapAndScoresEachPipePassed() {
		launchToMenu();
		tap(300, 524);
		assertEquals(SceneManager.AllScenes.GAME, currentScene());
		wait(500);
		Sprite tapInfo = field(gameScene(), "tapInfo");
		// Entering the game scene leaves it paused with the tap hint fully opaque, and the next
		// tap in the play area starts the round.
		assertTrue(globals.mGamePaused);
		assertEquals(1f, tapInfo.getAlpha(), 0);
		tap(300, 300);
		assertFalse(globals.mGamePaused);
		flyUntilPoints(3);
		assertEquals(3, globals.mLevelPoints);
		// Without power-ups or the cheat, each pipe passed adds one to both counters, so three
		// pipes give 3 and 3.
		assertEquals(3, globals.mRewardPoint);
		assertEquals(0f, tapInfo.getAlpha(), 0);
	}

	@Test
	public void powerUpsMultiplyThePointsAndTheCheatAddsItsBonusUpToTheRewardLimit() {
		launchToMenu();
		tap(300, 524);
		tap(300, 300);
		int[] multipliers = { 2, 3, 4 };
		String[] powerUps = { "powerUp", "powerUp_x3", "powerUp_x4" };
		for (int i = 0; i < 3; i++) {
			collect(powerUps[i]);
			// The power-ups do not multiply together: x2, then x3, then x4 give 2, 3 and 4 points
			// for the next pipe, not 2, 6 and 24.
			assertEquals(multipliers[i], pointsForNextPipe());
		}
		globals.mMultiplierCheeting = 200;
		globals.mRewardPoint = 11300;
		// With x4 active and the cheat at 200, the next pipe gives 4 + 200 = 204 points. The
		// reward total only rises from 11300 to 11399, not to 11504, so it is capped there.
		assertEquals(204, pointsForNextPipe());
		assertEquals(11399, globals.mRewardPoint);
	}

	@Test
	public void theX4BoostEndsAfter20SecondsAndFallsBackToTheBestOtherPowerUp() {
		launchToMenu();
		tap(300, 524);
		// Each round pairs x4 with at most one other power-up. fallBacks holds the points per pipe
		// expected once x4 expires: 1 with no other power-up, 2 with x2 and 3 with x3.
		String[][] rounds = { { "powerUp_x4" }, { "powerUp", "powerUp_x4" }, { "powerUp_x3", "powerUp_x4" } };
		int[] fallBacks = { 1, 2, 3 };
		for (int i = 0; i < 3; i++) {
			tap(300, 300);
			// The puff misses x2 and x3 unless the test collects them.
			((Sprite) field(field(gameScene(), "pipes"), "powerUp")).setPosition(-1000, 0);
			((Sprite) field(field(gameScene(), "pipes"), "powerUp_x3")).setPosition(-1000, 0);
			for (String powerUp : rounds[i]) {
				collect(powerUp);
			}
			assertEquals(4, pointsForNextPipe());
			// 20.5 s of play passes the 20 s limit on x4, with a margin for the 16 ms frame steps.
			fly(20500);
			assertEquals(fallBacks[i], pointsForNextPipe());
			// Ends the round, waits out the 2.5 s lock on the panel buttons and taps restart, so
			// the next round starts clean.
			waitForGameOver();
			wait(2600);
			tap(151, 705);
		}
	}

	@Test
	public void theX3AndX4PowerUpsComeOnlyWhileOnline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network reported, the x3 and x4 sprites stay at y = -500, outside the
		// 1024-high camera view, after a second of play.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		launchToMenu();
		tap(300, 524);
		tap(300, 300);
		fly(1000);
		Sprite x3 = field(field(gameScene(), "pipes"), "powerUp_x3");
		Sprite x4 = field(field(gameScene(), "pipes"), "powerUp_x4");
		assertEquals(-500f, x3.getY(), 0);
		assertEquals(-500f, x4.getY(), 0);
	}

	@Test
	public void theOpeningNarrowsAbove5AndAbove17Points() {
		launchToMenu();
		tap(300, 524);
		tap(300, 300);
		// The points are set directly before the next pipe is placed. After 4.6 s, pipe 0 has been
		// placed with more than 5 points and opens 265. After a further 1.6 s, pipe 1 has been
		// placed with more than 17 points and opens 245.
		globals.mLevelPoints = 6;
		fly(4600);
		assertEquals(265f, opening(0), 0.01f);
		globals.mLevelPoints = 18;
		fly(1600);
		assertEquals(245f, opening(1), 0.01f);
	}

	@Test
	public void gameOverShowsTheRecordCountsUpSavesAndUnlocksTheButtonsAfter2Point5Seconds() {
		launchToMenu();
		// With the stored record at 1, reaching 2 points makes a new record, so newRecord must
		// show and mHighScore must become 2.
		globals.mHighScore = 1;
		tap(300, 524);
		tap(300, 300);
		flyUntilPoints(2);
		waitForGameOver();
		Text newRecord = field(gameScene(), "newRecord");
		assertTrue(newRecord.isVisible());
		assertEquals(2, globals.mHighScore);
		SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.pref_file), 0);
		assertEquals(2, prefs.getInt("mHighScore", -1));
		// Each saved total has a companion key that holds the value plus a fixed offset: 756542682
		// for the high score and 125471587 for the reward points. PreferencesTest shows what a
		// mismatch does.
		assertEquals(2 + 756542682, prefs.getInt("mAvarageMemoryHS", -1));
		assertEquals(globals.mRewardPoint + 125471587, prefs.getInt("mAvarageMemoryIC", -1));
		// After a further 2.4 s, the score and high score texts on the panel read 2.
		wait(2400);
		assertEquals("2", ((Text) field(gameScene(), "textGameOverScore")).getText().toString());
		assertEquals("2", ((Text) field(gameScene(), "textGameOverHighScore")).getText().toString());
		// At 2.4 s after game over the restart tap is ignored and the panel stays. At 2.6 s the
		// same tap closes it.
		tap(151, 705);
		assertTrue(((Sprite) field(gameScene(), "gameOverBg")).isVisible());
		wait(200);
		tap(151, 705);
		assertFalse(((Sprite) field(gameScene(), "gameOverBg")).isVisible());
	}

	@Test
	public void restartAndMenuFromTheGameOverPanel() {
		launchToMenu();
		tap(300, 524);
		crash();
		wait(2600);
		tap(151, 705);
		// Restart gives a paused round with 0 points and the banner gone.
		assertEquals(SceneManager.AllScenes.GAME, currentScene());
		assertTrue(globals.mGamePaused);
		assertEquals(0, globals.mLevelPoints);
		assertEquals(View.GONE, globals.adView.getVisibility());
		for (String powerUp : new String[] { "powerUp", "powerUp_x3", "powerUp_x4" }) {
			// One bobbing modifier each, however many restarts came before.
			assertEquals(1, ((List<?>) field(field(field(gameScene(), "pipes"), powerUp), "mEntityModifiers")).size());
		}
		crash();
		wait(2600);
		// (151, 555) is the menu button on the same panel.
		tap(151, 555);
		assertEquals(SceneManager.AllScenes.MENU, currentScene());
	}

	@Test
	public void anUnlockedItemShowsTheNewItemButtonAndTellsTheWallpaper() {
		launchToMenu();
		installWallpaper();
		// One pipe takes the reward points from 99 to 100, which the assertions show unlocks
		// exactly one item. The installed wallpaper is then sent launch_point_reciever_puff with
		// key 1.
		globals.mRewardPoint = 99;
		tap(300, 524);
		tap(300, 300);
		flyUntilPoints(1);
		waitForGameOver();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("launch_point_reciever_puff", sent.getAction());
		assertEquals(1, sent.getIntExtra("key", -1));
		assertEquals(1, globals.mUnlockedItemCount);
		wait(2800);
		// After 2.8 s, the new-item button at (300, 850) responds and opens the reward scene.
		tap(300, 850);
		assertEquals(SceneManager.AllScenes.REWARD, currentScene());
	}

	@Test
	public void gameOverShowsTheBannerOrAnInterstitialFromAdColonyAndAdMobInTurn() {
		launchToMenu();
		assertEquals(View.INVISIBLE, globals.adView.getVisibility());
		final int[] adMobShown = { 0 };
		// Overrides show to count AdMob interstitials while still calling the inherited show.
		globals.mInterstitialAd = new InterstitialAd(activity) {
			@Override
			public void show() {
				adMobShown[0]++;
				super.show();
			}
		};
		globals.mInterstitialAd.loadAd(null);
		tap(300, 524);
		crash();
		// With adTimer left at 50 by launch, the first game over only shows the banner.
		assertEquals(View.VISIBLE, globals.adView.getVisibility());
		int adColonyShown = AdColonyVideoAd.getShownCount();
		for (int i = 0; i < 2; i++) {
			wait(2600);
			tap(151, 705);
			// Setting adTimer to 101 before each crash makes that game over hide the banner, show
			// an interstitial and bring the timer back to about 0. With adChoise starting at 0,
			// the two loops give one AdColony ad and one AdMob ad.
			globals.adTimer = 101;
			crash();
			assertEquals(View.GONE, globals.adView.getVisibility());
			assertEquals(0f, globals.adTimer, 1);
		}
		assertEquals(adColonyShown + 1, AdColonyVideoAd.getShownCount());
		assertEquals(1, adMobShown[0]);
	}

	/**
	 * Moves the power-up onto the puff and runs one 16 ms frame, so the scene collects it in that
	 * frame.
	 */
	private void collect(String pPowerUp) {
		Sprite powerUp = field(field(gameScene(), "pipes"), pPowerUp);
		powerUp.setPosition(puff().getX(), puff().getY());
		wait(16);
	}

	/**
	 * flyUntilPoints stops as soon as the total reaches before + 1, so a pipe worth 3 still ends
	 * the flight and the method returns 3.
	 */
	private int pointsForNextPipe() {
		int before = globals.mLevelPoints;
		flyUntilPoints(before + 1);
		return globals.mLevelPoints - before;
	}

	/**
	 * Returns the bottom sprite's y minus the top sprite's y minus 600; for example, a bottom at
	 * 1000 and a top at 135 give 265.
	 */
	private float opening(int pPipe) {
		Object pipe = ((Object[]) field(field(gameScene(), "pipes"), "pipe"))[pPipe];
		return ((Sprite) field(pipe, "spriteBotom")).getY() - ((Sprite) field(pipe, "spriteTop")).getY() - 600;
	}
}

/*
 * Opens the rewards scene from the menu and checks it against the points held. It checks one lock
 * per entry of ITEM_UNLOCK_POINTS, a points bar scaled to 450 pixels at 11399, a list that drags
 * only within limits, and the download button, which moves out of view once the wallpaper is
 * installed.
 */
package com.dev.puffjump;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardSceneTest extends GameTestCase {

	@Test
	public void rewardsShowTheInfoOnceThenTheRowsByPointsTheBarTheDownloadButtonAndTheBanner() {
		launchToMenu();
		globals.mRewardPoint = 5000;
		tap(243, 776);
		assertEquals(SceneManager.AllScenes.REWARDINFO, currentScene());
		// The tap at (90, 790) on the info scene clears mShowRewardInfoMsg, so later visits go
		// straight to the rewards.
		tap(90, 790);
		assertEquals(0, globals.mShowRewardInfoMsg);
		back();
		assertEquals(SceneManager.AllScenes.REWARD, currentScene());
		back();
		tap(243, 776);
		assertEquals(SceneManager.AllScenes.REWARD, currentScene());
		assertEquals(View.VISIBLE, globals.adView.getVisibility());

		Sprite[] locked = field(items(), "spriteLocked");
		assertEquals(48, locked.length);
		for (int i = 0; i < 48; i++) {
			// A row stays locked exactly when its unlock points exceed the 5000 held.
			assertEquals("row " + i, MainActivity.ITEM_UNLOCK_POINTS[i] > 5000, locked[i].isVisible());
		}
		// The bar width is points * 450 / 11399, which is about 197.39 for 5000.
		assertEquals(5000 * 450f / 11399, statusWidth(), 0.01f);

		Entity list = field(items(), "entity");
		touch(MotionEvent.ACTION_DOWN, 300, 600);
		wait(20);
		touch(MotionEvent.ACTION_MOVE, 300, 400);
		wait(20);
		// Dragging from y 600 to 400 moves the list up by 200, to 145, from a start of 345. The
		// drag to 2000 stops at that same 345, and the drag to -6000 stops at -4845.
		assertEquals(145f, list.getY(), 0.5f);
		touch(MotionEvent.ACTION_MOVE, 300, 2000);
		wait(20);
		assertEquals(345f, list.getY(), 0);
		touch(MotionEvent.ACTION_MOVE, 300, -6000);
		wait(20);
		assertEquals(-4845f, list.getY(), 0);
		touch(MotionEvent.ACTION_UP, 300, -6000);

		tap(300, 963);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getString(R.string.assigned_lwp_package), store.getDataString());
		installWallpaper();
		back();
		tap(243, 776);
		Button download = field(rewardScene(), "buttonDownload");
		// Once the wallpaper is installed, the download button sits at y 1200, below the 1024-high
		// camera view.
		assertEquals(1200f, download.getSprite().getY(), 0);
	}

	@Test
	public void thePointsBarStopsShortOfItsFrame() {
		launchToMenu();
		globals.mShowRewardInfoMsg = 0;
		globals.mRewardPoint = 11399;
		tap(243, 776);
		// At the 11399 cap the formula gives 450, but the bar is held at 425.
		assertEquals(425f, statusWidth(), 0);
	}

	private RewardScene rewardScene() {
		return field(sceneManager(), "rewardScene");
	}

	private Object items() {
		return field(rewardScene(), "items");
	}

	private float statusWidth() {
		return ((Sprite) field(field(rewardScene(), "statusbar"), "status")).getWidth();
	}
}

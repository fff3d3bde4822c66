/*
 * Base class for the Robolectric tests. launch resets the Globals fields the tests change and
 * builds MainActivity, and after that, time on the main Looper only advances through wait. Taps
 * are given in the 600 x 1024 camera space and scaled to the view's pixels, which the Engine
 * scales back before handing them to the current scene. field reads private fields through
 * reflection, and fly steers the puff frame by frame using those fields.
 */
package com.dev.puffjump;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the game and drives it as a player does: taps on the render surface at camera
 * positions, time passing on the main Looper, and the back key.
 */
public abstract class GameTestCase {

	protected final Globals globals = Globals.getInst();
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	protected MainActivity launch() {
		// Globals is a singleton that keeps its values between launches, as with the second launch
		// in MenuSceneTest. Clearing here keeps the region lists at the 40 and 56 entries a launch
		// fills, and resets the cheat and the ad state.
		globals.mTexRegionList0.clear();
		globals.mTexRegionList1.clear();
		globals.mMultiplierCheeting = 0;
		globals.adTimer = 50;
		Globals.adChoise = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	protected MainActivity launchToMenu() {
		launch();
		// 1.2 s lets the splash hand over to the menu, as MainActivityTest checks.
		wait(1200);
		return activity;
	}

	protected void wait(int pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	protected View surface() {
		FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
		return ((FrameLayout) frame.getChildAt(0)).getChildAt(0);
	}

	protected void touch(int pAction, float pX, float pY) {
		View view = surface();
		long now = SystemClock.uptimeMillis();
		// Camera coordinates are scaled to view pixels; on a 1200-wide view, x = 300 becomes 600.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 600f, pY * view.getHeight() / 1024f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Installs the companion live wallpaper (assigned_lwp_package).
	 */
	protected void installWallpaper() {
		PackageInfo wallpaper = new PackageInfo();
		wallpaper.packageName = activity.getString(R.string.assigned_lwp_package);
		wallpaper.applicationInfo = new ApplicationInfo();
		wallpaper.applicationInfo.packageName = wallpaper.packageName;
		shadowOf(activity.getPackageManager()).installPackage(wallpaper);
	}

	protected SceneManager sceneManager() {
		return field(activity, "mSceneManager");
	}

	protected SceneManager.AllScenes currentScene() {
		SceneManager manager = sceneManager();
		// Returns null while mSceneManager is still null, which is the case right after launch.
		return manager == null ? null : manager.getCurrentScene();
	}

	protected GameScene gameScene() {
		return field(sceneManager(), "gameScene");
	}

	protected Sprite puff() {
		Player player = field(gameScene(), "player");
		return player.baseSprite;
	}

	/**
	 * Plays like a player: taps whenever the puff is about to sink too near the lower edge of the
	 * next opening.
	 */
	protected void fly(int pMillis) {
		fly(pMillis, Integer.MAX_VALUE);
	}

	protected void flyUntilPoints(int pPoints) {
		// The flight stops after one minute of game time, on reaching pPoints or once the game is
		// paused, and any stop short of pPoints fails with the points reached.
		fly(60000, pPoints);
		if (globals.mLevelPoints < pPoints) {
			throw new AssertionError("The puff fell at " + globals.mLevelPoints + " points");
		}
	}

	private void fly(int pMillis, int pPoints) {
		Object[] pipes = field(field(gameScene(), "pipes"), "pipe");
		Sprite puff = puff();
		float lastY = puff.getY();
		// The 16 ms step matches the Engine's frame length, so each wait runs about one frame.
		for (int time = 0; time < pMillis && globals.mLevelPoints < pPoints && !globals.mGamePaused; time += 16) {
			Sprite top = null, bottom = null;
			for (Object pipe : pipes) {
				Sprite pipeTop = field(pipe, "spriteTop");
				// Picks the nearest pipe whose right edge is not behind the puff's x. For example,
				// with the puff at 150, a pipe at x 100 and width 80 is kept since 180 >= 150, and
				// it beats a pipe at 400.
				if (pipeTop.getX() + pipeTop.getWidth() >= puff.getX() && (top == null || pipeTop.getX() < top.getX())) {
					top = pipeTop;
					bottom = field(pipe, "spriteBotom");
				}
			}
			// Where the puff will be after the next frame if it keeps its speed.
			float nextY = 2 * puff.getY() - lastY;
			lastY = puff.getY();
			// Taps when the puff's predicted bottom would come within 20 pixels of the opening's
			// lower edge. For example, y 500 after 490 predicts 510, and with height 60 against an
			// edge at 585, 570 > 565, so it taps.
			if (nextY + puff.getHeight() > bottom.getY() - 20) {
				tap(300, 300);
			}
			wait(16);
		}
	}

	/**
	 * From the paused game scene: the first tap starts the round, then the puff falls to the
	 * ground.
	 */
	protected void crash() {
		tap(300, 300);
		waitForGameOver();
	}

	protected void waitForGameOver() {
		Sprite gameOverBg = field(gameScene(), "gameOverBg");
		// Polls in 16 ms frames and fails after a little over 5 s of game time.
		for (int time = 0; !gameOverBg.isVisible(); time += 16) {
			if (time > 5000) {
				throw new AssertionError("No game over");
			}
			wait(16);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pObject, String pName) {
		try {
			for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (field.getName().equals(pName)) {
						field.setAccessible(true);
						return (T) field.get(pObject);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("No field " + pName);
	}
}

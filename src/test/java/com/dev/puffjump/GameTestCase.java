package com.dev.puffjump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Launches the game and drives it as a player does: taps on the render surface at camera
 * positions, time passing on the main Looper, and the back key.
 */
public abstract class GameTestCase {

	protected final Globals globals = Globals.getInst();
	protected MainActivity activity;

	protected MainActivity launch() {
		globals.mTexRegionList0.clear();
		globals.mTexRegionList1.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	protected MainActivity launchToMenu() {
		launch();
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

	protected SceneManager sceneManager() {
		return field(activity, "mSceneManager");
	}

	protected SceneManager.AllScenes currentScene() {
		SceneManager manager = sceneManager();
		return manager == null ? null : manager.getCurrentScene();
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

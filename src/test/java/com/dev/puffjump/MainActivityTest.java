/*
 * Checks MainActivity's own behavior: that launch fills the texture region lists before any scene
 * exists and hands the splash over to the menu, that the music volume follows pause and resume,
 * and that the two numbered dialogs show and close.
 */
package com.dev.puffjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GameTestCase {

	@Test
	public void launchShowsTheSplashThenTheMenuWithLoopingMusic() {
		launch();
		// Both region lists are filled during setup, before the splash has handed over to any
		// scene.
		assertEquals(40, globals.mTexRegionList0.size());
		assertEquals(56, globals.mTexRegionList1.size());
		assertNull(currentScene());
		wait(1200);
		assertEquals(SceneManager.AllScenes.MENU, currentScene());
		assertTrue(globals.mSoundMusic.isPlaying());
		assertTrue(globals.mSoundMusic.isLooping());
	}

	@Test
	public void pauseMutesTheMusicAndResumeBringsItBackOnlyWhileSoundIsOn() {
		launchToMenu();
		controller.pause();
		assertEquals(0f, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		controller.resume();
		assertEquals(1f, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		// Resume brings the volume back only while mSound is on, so with mSound at 0 the pause and
		// resume cycle leaves it at 0.
		globals.mSound = 0;
		controller.pause().resume();
		assertEquals(0f, activity.getEngine().getMusicManager().getMasterVolume(), 0);
	}

	@Test
	public void dialogsOneAndTwoShowTheirMessagesAndOkDismissesThem() {
		launchToMenu();
		String[] titles = { "Rewards", "Info" };
		int[] messages = { R.string.item_is_now_available, R.string.already_instaled };
		for (int id = 1; id <= 2; id++) {
			activity.showDialog(id);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(titles[id - 1], shadowOf(dialog).getTitle().toString());
			assertEquals(activity.getString(messages[id - 1]), shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// wait(0) runs any work posted to the main Looper by the click before isShowing is
			// checked.
			wait(0);
			assertFalse(dialog.isShowing());
		}
	}
}

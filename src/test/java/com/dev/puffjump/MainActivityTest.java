package com.dev.puffjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GameTestCase {

	@Test
	public void launchShowsTheSplashThenTheMenuWithLoopingMusic() {
		launch();
		assertEquals(40, globals.mTexRegionList0.size());
		assertEquals(56, globals.mTexRegionList1.size());
		assertEquals(null, currentScene());
		wait(1200);
		assertEquals(SceneManager.AllScenes.MENU, currentScene());
		assertTrue(globals.mSoundMusic.isPlaying());
		assertTrue(globals.mSoundMusic.isLooping());
	}
}

// Stand-in for AndEngine's SoundManager: there is no audio device; it only keeps the sounds.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {

	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(Sound pSound) {
		mSounds.add(pSound);
	}
}

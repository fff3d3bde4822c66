// Stand-in for AndEngine's MusicManager: keeps the master volume; there is no audio device.
package org.andengine.audio.music;

public class MusicManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}

// Stand-in for AndEngine's Music: keeps whether it plays and loops; makes no sound.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying, mLooping;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}

// Stand-in for AndEngine's Sound: there is no audio device, so playing makes no sound.
package org.andengine.audio.sound;

public class Sound {

	public void play() {
	}
}

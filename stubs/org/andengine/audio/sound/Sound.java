// Stand-in for AndEngine's Sound: a sound loaded from an asset; there is no audio device here to play it on.
package org.andengine.audio.sound;

public class Sound {

	public Sound(SoundManager soundManager) {
	}

	/**
	 * Silent, unlike AndEngine's play.
	 */
	public void play() {
	}
}

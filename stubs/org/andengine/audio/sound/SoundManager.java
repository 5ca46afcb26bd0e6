// Stand-in for AndEngine's SoundManager: there is no audio device here, so it holds nothing.
package org.andengine.audio.sound;

/**
 * Empty, unlike AndEngine's, which holds a SoundPool.
 */
public class SoundManager {
}

// Stand-in for AndEngine's SoundFactory: opens the sound's asset, so a missing file fails as on a device.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {

	private SoundFactory() {
	}

	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath)
			throws IOException {
		// Only opens the asset; AndEngine also loads it into the SoundManager's SoundPool.
		context.getAssets().open(assetPath).close();
		return new Sound(soundManager);
	}
}

// Stand-in for AndEngine's EngineOptions: the camera, and whether the engine needs sound.
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	private final SmoothCamera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Only the camera is kept here. Fullscreen, orientation and resolution policy are ignored,
	 * while AndEngine's EngineOptions stores them.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
			FillResolutionPolicy resolutionPolicy, SmoothCamera camera) {
		mCamera = camera;
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	/** Nothing is drawn here, so render options change nothing. */
	public static class RenderOptions {
		public RenderOptions setDithering(boolean dithering) {
			return this;
		}
	}

	public static class AudioOptions {
		private boolean mNeedsSound;

		public AudioOptions setNeedsSound(boolean needsSound) {
			mNeedsSound = needsSound;
			return this;
		}

		public boolean needsSound() {
			return mNeedsSound;
		}
	}
}

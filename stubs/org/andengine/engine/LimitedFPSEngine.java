// Stand-in for AndEngine's LimitedFPSEngine: runs a frame at its fixed rate on the main thread's Looper
// (queued runnables, update handlers, the camera, then the scene and the camera's HUD). Nothing is drawn.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LimitedFPSEngine {

	/**
	 * Frames run on the main Looper, so a test drives them by idling it; AndEngine runs them on
	 * its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			// Every frame reports exactly 1/fps seconds whatever time really passed, unlike
			// AndEngine, which passes the measured time since the last frame.
			onUpdate(1f / mFramesPerSecond);
			mHandler.postDelayed(this, 1000 / mFramesPerSecond);
		}
	};
	private final int mFramesPerSecond;
	private final SmoothCamera mCamera;
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager;
	private Scene mScene;
	private boolean mRunning;

	public LimitedFPSEngine(EngineOptions engineOptions, int framesPerSecond) {
		mFramesPerSecond = framesPerSecond;
		mCamera = engineOptions.getCamera();
		mSoundManager = engineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mFrame, 1000 / mFramesPerSecond);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public void onUpdate(float pSecondsElapsed) {
		final List<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** Runs the runnable at the start of the next frame, outside any entity's update. */
	public void runOnUpdateThread(Runnable runnable) {
		mUpdateThreadRunnables.add(runnable);
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		mUpdateHandlers.add(updateHandler);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene scene) {
		mScene = scene;
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null) {
			throw new IllegalStateException("Sound was not asked for in the EngineOptions");
		}
		return mSoundManager;
	}
}

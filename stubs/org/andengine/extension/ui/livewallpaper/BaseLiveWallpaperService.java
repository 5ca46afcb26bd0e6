// Stand-in for AndEngine's live-wallpaper base service: on creation it builds the engine from the options,
// then the resources, the scene and its population, each step handing on through its callback. Its wallpaper
// engine hands on the surface size and touches, and runs frames while visible. Nothing is drawn.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	private static final int FRAMES_PER_SECOND = 30;

	protected LimitedFPSEngine mEngine;
	private final GLState mGLState = new GLState();

	private interface Step {
		void run() throws Exception;
	}

	private static void run(Step step) {
		try {
			step.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new LimitedFPSEngine(onCreateEngineOptions(), FRAMES_PER_SECOND);
		run(() -> onCreateResources(() -> run(() -> onCreateScene(scene -> {
			mEngine.setScene(scene);
			run(() -> onPopulateScene(scene, () -> {
			}));
		}))));
	}

	@Override
	public void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public LimitedFPSEngine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	/** The surface took this size. Nothing is drawn here. */
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	/** A touch on the wallpaper. The stand-in's scenes have no touch areas to hand it to. */
	public void _onTouch(MotionEvent pMotionEvent) {
	}

	protected class LiveWallpaperEngine extends Engine {

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, width, height);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			_onTouch(event);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				mEngine.start();
			} else {
				mEngine.stop();
			}
		}

		@Override
		public void onDestroy() {
			mEngine.stop();
		}
	}
}

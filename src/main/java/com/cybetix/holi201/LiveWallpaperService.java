/*
 * Runs an AndEngine live wallpaper made of a scrolling background image picked from a numbered
 * set, a ParticleStars layer, six ParticleFireflies groups and six SpriteColorTrail sprites drawn
 * on the HUD, and a touch effect. onCreateEngineOptions sizes a SmoothCamera to the display,
 * onCreateResources reads the preferences and loads every texture atlas through AtlasesLoad, and
 * onCreateScene builds the scene through LoadResources and registers a per-frame handler.
 * Horizontal drags in _onTouch move the camera a quarter screen at a time, and the background's
 * parallax value follows the camera's x. Preference changes arrive in onSharedPreferenceChanged,
 * which swaps textures directly and raises touchChanged or firefliesChanged so the per-frame
 * handler rebuilds those entities. A change of surface size detaches and rebuilds the entities
 * without reloading textures.
 */
package com.cybetix.holi201;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Name of the SharedPreferences file opened in onCreateResources; every preference key read in
	 * this class comes from this one file.
	 */
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	private static final float AUTOWRAP_WIDTH = 620.0f;

	private Scene mScene;
	private SmoothCamera mCamera;
	/**
	 * HUD attached to the camera in onCreateEngineOptions; its children are drawn in screen
	 * coordinates, so the fireflies and color trails attached to it stay in place while the camera
	 * scrolls the scene.
	 */
	HUD mhud = new HUD();
	/**
	 * Last x seen on ACTION_DOWN or ACTION_MOVE; each ACTION_MOVE measures its horizontal delta
	 * against this value.
	 */
	float mTouchX = 0;
	float mTouchY = 0;

	/**
	 * Static and shared with the listener; its starting value is also the fallback for the
	 * "fire_color" key, so a missing key never counts as a change.
	 */
	public static int pref_fireflies_color = 0xffffff;
	/**
	 * Raised by the preference listener and consumed by the per-frame handler registered in
	 * onCreateScene, which rebuilds all six firefly groups.
	 */
	public static boolean firefliesChanged = false;

	public static boolean firefliesOnOff = true;
	ITextureRegion regionSplash;
	public static boolean soundOnOff=false;
	public static boolean touchOnOff=true;

	/**
	 * Static; set in onCreateResources and used again in onDestroy to remove the listener.
	 */
	private static SharedPreferences mPrefs = null;

	// Changes are applied by the update handler on the next frame via the flags below
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {


		// The background is stored as a string, so parseInt throws NumberFormatException on a
		// non-numeric value; the default "8" selects back9.jpg.
		int back_pref = Integer.parseInt(prefs.getString("backPref", "8"));
		
		boolean onoff_pref_fireflies = prefs.getBoolean("firefliesOnOffPref", true);
		boolean onOff_touch = prefs.getBoolean("touchOnOffPref", true);

		int fireflies_quantity_pref = prefs.getInt("firefliesQuantity", 30);
		int firefliesMovingType_pref = Integer.parseInt(prefs.getString("loveParticlePref", "0"));
		boolean sound_pref_fireflies = prefs.getBoolean("soundOnOffPref", false);
		// Falls back to the current color, so an absent key leaves pref_fireflies_color unchanged
		// and raises no rebuild.
		int fire_color = prefs.getInt("fire_color", pref_fireflies_color); 

		// The sky texture is swapped here on the listener's thread rather than through a flag. The
		// atlas sources are cleared first so the new image is the only source at 0,0. For example,
		// a value of 3 loads back4.jpg, and any value outside 0..21, such as 25 or -1, falls to
		// the final else and loads back23.jpg.
		if (mback != back_pref) {
			
			mback = back_pref;
			if (atlasSky!=null){
				atlasSky.clearTextureAtlasSources();
				
			}
			if (mback == 0) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back1.jpg", 0, 0);
			} else if (mback == 1) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back2.jpg", 0, 0);
			} else if (mback == 2) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back3.jpg", 0, 0);
			} else if (mback == 3) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back4.jpg", 0, 0);
			} else if (mback == 4) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back5.jpg", 0, 0);
			} else if (mback == 5) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back6.jpg", 0, 0);
			} else if (mback == 6) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back7.jpg", 0, 0);
			} else if (mback == 7) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back8.jpg", 0, 0);
			} else if (mback == 8) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back9.jpg", 0, 0);
			} else if (mback == 9) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back10.jpg", 0, 0);
			} else if (mback == 10) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back11.jpg", 0, 0);
			} else if (mback == 11) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back12.jpg", 0, 0);
			} else if (mback == 12) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back13.jpg", 0, 0);
			} else if (mback == 13) {
				regionSky = BitmapTextureAtlasTextureRegionFactory 
						.createFromAsset(atlasSky, this, "back14.jpg", 0, 0);
			} else if (mback == 14) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back15.jpg", 0, 0);
			} else if (mback == 15) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back16.jpg", 0, 0);
			} else if (mback == 16) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back17.jpg", 0, 0);
			} else if (mback == 17) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back18.jpg", 0, 0);
			}else if (mback == 18) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back19.jpg", 0, 0);
			}else if (mback == 19) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back20.jpg", 0, 0);
			}else if (mback == 20) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back21.jpg", 0, 0);
			}else if (mback == 21) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back22.jpg", 0, 0);
			}else{
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back23.jpg", 0, 0);
			}
			// Re-uploads the atlas with its new source; spriteSky keeps regionSky's old object, so
			// the picture is replaced through the atlas the sprite already draws from.
			atlasSky.load();
		}
		// Each setting is compared with the stored state, so keys that did not change raise no
		// flag.
		if (firefliesOnOff != onoff_pref_fireflies) {
			firefliesOnOff = onoff_pref_fireflies;
			firefliesChanged = true;
		} 
		
		if (touchOnOff != onOff_touch) {
			touchOnOff = onOff_touch;
			// The update handler picks this up, detaches the touch effect and, while touchOnOff is
			// true, attaches a new one.
			touchChanged = true;
		} 

		// Quantity, color and sound are all constructor arguments of ParticleFireflies, so a
		// change to any of them needs the groups rebuilt.
		if (fireflies_quantity != fireflies_quantity_pref) {
			fireflies_quantity = fireflies_quantity_pref;
			firefliesChanged = true;
		}
		if (pref_fireflies_color != fire_color) {
			pref_fireflies_color = fire_color;
			firefliesChanged = true;
		}
		if (soundOnOff != sound_pref_fireflies) {
			soundOnOff = sound_pref_fireflies;
			firefliesChanged = true;
		} 
		// The six atlases are always cleared first; only types 0 and 1 then create new regions in
		// them.
		if (mLoveParticleType != firefliesMovingType_pref) {
			mLoveParticleType = firefliesMovingType_pref;
			for (int i = 0; i < 6; i++) {
				if (atlasfire[i]!=null){
					atlasfire[i].clearTextureAtlasSources();
				}
						
			}

			if (mLoveParticleType == 0) {
				regionfire[0] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[0], this, "blue.png", 0, 0);
				regionfire[1] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[1], this, "green.png", 0, 0);
				regionfire[2] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[2], this, "grey.png", 0, 0);
				regionfire[3] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[3], this, "purple.png", 0, 0);
				regionfire[4] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[4], this, "red.png", 0, 0);
				regionfire[5] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[5], this, "yellow.png", 0, 0);

			} else if (mLoveParticleType == 1) {
				regionfire[0] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[0], this, "smallball_1.png",
								0, 0);
				regionfire[1] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[1], this, "smallball_2.png",
								0, 0);
				regionfire[2] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[2], this, "smallball_3.png",
								0, 0);
				regionfire[3] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[3], this, "smallball_4.png",
								0, 0);
				regionfire[4] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[4], this, "smallball_5.png",
								0, 0);
				regionfire[5] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[5], this, "smallball_6.png",
								0, 0);

			}
			// All six atlases are reloaded because every group's image belongs to the chosen type.
			for (int i = 0; i < 6; i++) {
				
				 atlasfire[i].load();
			}

			// The firefly groups are rebuilt so they pick up the new regionfire entries.
			firefliesChanged = true;
		}

	}

	ParticleStars particleStars;
	public BitmapTextureAtlas atlasBlastGift;
	public static ITextureRegion[] regionBlastGift = new ITextureRegion[4];

	public BitmapTextureAtlas atlasBlastAnim;
	public static ITiledTextureRegion regionBlastAnim;
	// Sky
	Sprite spriteSky;
	ITextureRegion regionSky;

	// Star
	ITextureRegion regionStar;
	private BitmapTextureAtlas atlasStar;


	private BitmapTextureAtlas atlas6;



	ITextureRegion regionTouchFlow; 
	private BitmapTextureAtlas atlasTouchFlow; 
	 
	 

	private BitmapTextureAtlas atlasSky;
	Touch touchEffect;

	private BitmapTextureAtlas atlasTouchShine;
	
	private BitmapTextureAtlas atlas11;
	
	ITextureRegion regionTouchShine;


	/**
	 * Six slots, index-matched with regionColorTrail, filled in LoadResources and emptied when it
	 * is called with true.
	 */
	private SpriteColorTrail[] spriteColorTrail = new SpriteColorTrail[6];

	public static ITextureRegion[] regionColorTrail = new ITextureRegion[6];

	public BitmapTextureAtlas atlasColorTrail;

	int screenWidth;
	int screenHeight;
	int i = 1;
	/**
	 * regionfire, fireflies and atlasfire share one index: atlas i holds region i, and firefly
	 * group i draws it.
	 */
	ITextureRegion[] regionfire = new ITextureRegion[6];
	ParticleFireflies[] fireflies = new ParticleFireflies[6];
	BitmapTextureAtlas[] atlasfire = new BitmapTextureAtlas[6];
	

	private static int SPR_COLUMN = 15;
	private static int SPR_ROWS = 1;

	/**
	 * Background index: a value n from 0 to 21 selects back(n+1).jpg, and any other value selects
	 * back23.jpg.
	 */
	int mback = 0;

	/**
	 * 1 selects TouchFlow; any other value selects TouchShine.
	 */
	int mtouch = 1;

	int fireflies_quantity = 30;

	/**
	 * 0 selects the colored images, 1 the smallball images.
	 */
	int mLoveParticleType = 0;
	boolean res = false;
	Random rm;
	Random mRandom;
	
	
	private Sound snd_pew;

	/**
	 * Raised by the preference listener and cleared by the per-frame handler once the touch effect
	 * has been replaced.
	 */
	boolean touchChanged = false;
	public LiveWallpaperService() {
		rm = new Random();
		mRandom = new Random();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The display size must be known before the camera is built, since it is sized to the full
		// screen.
		getScreenWidthHeight();

		// The last three arguments are the camera's maximum x speed, y speed and zoom speed when
		// it glides toward a new center. The x speed scales with the screen, e.g. 1080 px wide
		// gives about 225 units per second.
		this.mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight,
				(screenWidth * 0.2083f), 120, 5);

			// Jumps without animation, so the camera starts with its left edge at scene x 0,
			// covering 0..screenWidth.
			this.mCamera.setCenterDirect((screenWidth / 2),(screenHeight / 2));
			this.mCamera.setResizeOnSurfaceSizeChanged(true);
			this.mCamera.setHUD(mhud);
			mhud.setPosition(0, 0);
		// The first argument asks for full screen; FillResolutionPolicy stretches the render to
		// fill the whole surface.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				this.mCamera);

		engineOptions.getRenderOptions().setDithering(true);
		// Sound must be enabled here for getSoundManager in onCreateResources to be usable.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		
		// Preferences are read before AtlasesLoad because it picks the sky and firefly images from
		// mback and mLoveParticleType.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME,
				MODE_PRIVATE);
		// Registration is undone in onDestroy.
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		mback = Integer.parseInt(mPrefs.getString("backPref", "8"));
		firefliesOnOff = mPrefs.getBoolean("firefliesOnOffPref", true);
	
		touchOnOff = mPrefs.getBoolean("touchOnOffPref", true);
		fireflies_quantity = mPrefs.getInt("firefliesQuantity", 30);
		pref_fireflies_color = mPrefs.getInt("fire_color", pref_fireflies_color);
		mLoveParticleType = Integer.parseInt(mPrefs.getString(
				"loveParticlePref", "0"));
		
		soundOnOff = mPrefs.getBoolean("soundOnOffPref", false);
		
		// Every field above already matches the stored preferences, so this call changes nothing.
		// That matters: atlasSky and atlasfire are still null here, and the branches that reload
		// them would call load() on null.
		this.onSharedPreferenceChanged(mPrefs, "");
		// Creates and loads every atlas and region; it must run after the fields above are set
		// from the preferences.
		AtlasesLoad(false);

		// If the sound fails to load, the trace is printed, snd_pew stays null and that null is
		// passed to every ParticleFireflies.
		try {
			snd_pew = SoundFactory
					.createSoundFromAsset(this.getSoundManager(), getApplicationContext(),
							"sfx/bubble_sound_1.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Signals the engine that resources are ready, after which it calls onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
   
	@Override
	public void _onTouch(MotionEvent paramMotionEvent) {
		if (paramMotionEvent == null)
			return;
		// Left edge of the camera in scene coordinates. With the center at 810 and a width of
		// 1080, camX is 270. The touch effect lives in the scene and gets this offset added; the
		// fireflies live on the HUD and get raw screen coordinates.
		float camX = mCamera.getCenterX() - screenWidth / 2;

		if (this.touchEffect != null) {
			this.touchEffect.touch(paramMotionEvent.getX() + camX,
					paramMotionEvent.getY());
		}
		// Recording the down position makes the first ACTION_MOVE measure its delta from where the
		// finger landed.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			mTouchX = paramMotionEvent.getX();
			mTouchY = paramMotionEvent.getY();

			for (int i = 0; i < 6; i++) {
				if (this.fireflies[i] != null) {
					this.fireflies[i].touch(paramMotionEvent.getX(),
							paramMotionEvent.getY());
				}
			}

		}
		// Speed is the drag as a fraction of screen width times 5. Example: width 1080 and a move
		// of 54 px to the left gives deltaX -54 and speed 0.25, so smoothMoveSprites(true, 0.25)
		// shifts the camera right; dragging right shifts it left.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			float curTouchX = paramMotionEvent.getX();
			float curTouchY = paramMotionEvent.getY();
			float deltaX = curTouchX - mTouchX;
			// Updating mTouchX on every event makes each delta cover one event, not the whole
			// drag.
			mTouchX = curTouchX;
			mTouchY = curTouchY;

			if (deltaX < 0) {
				float v_speed = -1 * (deltaX / screenWidth) * 5;
				smoothMoveSprites(true, v_speed);
			} else {
				float v_speed = (deltaX / screenWidth) * 5;
				smoothMoveSprites(false, v_speed);
			}

		}

		// The event is passed on to the base service after the wallpaper has handled it.
		super._onTouch(paramMotionEvent);
	}

	/**
	 * The speed only gates the move; the shift is always a quarter screen (integer division, 270
	 * on a 1080 px screen). Below 0.1 a drag is ignored, i.e. moves smaller than 2% of the width,
	 * about 21.6 px on 1080. SmoothCamera.setCenter sets a target that the camera glides to, and
	 * the bounds set in LoadResources clamp it.
	 */
	void smoothMoveSprites(boolean moveRight, float speed) {

		if (speed < 0.1f)
			return;

		float camX = mCamera.getCenterX();
		float camY = mCamera.getCenterY();
		if (moveRight == true)
			mCamera.setCenter(camX + screenWidth / 4, camY);
		else
			mCamera.setCenter(camX - screenWidth / 4, camY);
	}
	/**
	 * Pixel size of the default display; onSurfaceChanged later overwrites both fields with the
	 * surface size.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		screenWidth = localDisplayMetrics.widthPixels;
		screenHeight = localDisplayMetrics.heightPixels;

	}

	/**
	 * With true, detaches the entities, then unloads, clears and nulls the atlases; with false,
	 * creates and loads every atlas and region. The base path is set on each call, so asset names
	 * resolve under assets/gfx/.
	 */
	void AtlasesLoad(boolean unload) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


		if (unload == true) {
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}
			if (particleStars != null) {
				particleStars.detachSelf();
				particleStars = null;
			}

			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}

			for (int i = 0; i < 6; i++) {
				if (fireflies[i] != null) {
					fireflies[i].detachSelf();
					fireflies[i] = null;
				}
			}
			for (int i = 0; i < 6; i++) {
				if (spriteColorTrail[i] != null) {
					spriteColorTrail[i].detachSelf();
					spriteColorTrail[i] = null;
				}
			}

			if (atlasSky != null) {
				atlasSky.unload();
				atlasSky.clearTextureAtlasSources();
				atlasSky =null;
			}

			if (atlasSky != null) {
				atlasSky.unload();
				atlasSky.clearTextureAtlasSources();
				atlasSky =null;
			}

			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 =null;
			}

			if (atlasStar != null) {
				atlasStar.unload();
				atlasStar.clearTextureAtlasSources();
				atlasStar =null;
			}
			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 =null;
			}
			if (atlasTouchFlow != null) {
				atlasTouchFlow.unload();
				atlasTouchFlow.clearTextureAtlasSources();
				atlasTouchFlow =null;
			}

			if (atlasTouchShine != null) {
				atlasTouchShine.unload();
				atlasTouchShine.clearTextureAtlasSources();
				atlasTouchShine =null;
			}

			for (int i = 0; i < 6; i++) {
				if (atlasfire[i] != null) {
					atlasfire[i].unload();
					atlasfire[i].clearTextureAtlasSources();
					atlasfire[i] =null;
				}
			}

			if (atlasBlastGift != null) {
				atlasBlastGift.unload();
				atlasBlastGift.clearTextureAtlasSources();
				atlasBlastGift =null;
			}

			if (atlasColorTrail != null) {
				atlasColorTrail.unload();
				atlasColorTrail.clearTextureAtlasSources();
				atlasColorTrail=null;
			}

		} else {
			// Sky
			this.atlasSky = new BitmapTextureAtlas(this.getTextureManager(),
					2048, 1200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if (mback == 0) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back1.jpg", 0, 0);
			} else if (mback == 1) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back2.jpg", 0, 0);
			} else if (mback == 2) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back3.jpg", 0, 0);
			} else if (mback == 3) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back4.jpg", 0, 0);
			} else if (mback == 4) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back5.jpg", 0, 0);
			} else if (mback == 5) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back6.jpg", 0, 0);
			} else if (mback == 6) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back7.jpg", 0, 0);
			} else if (mback == 7) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back8.jpg", 0, 0);
			} else if (mback == 8) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back9.jpg", 0, 0);
			} else if (mback == 9) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back10.jpg", 0, 0);
			} else if (mback == 10) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back11.jpg", 0, 0);
			} else if (mback == 11) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back12.jpg", 0, 0);
			} else if (mback == 12) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back13.jpg", 0, 0);
			} else if (mback == 13) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back14.jpg", 0, 0);
			} else if (mback == 14) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back15.jpg", 0, 0);
			} else if (mback == 15) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back16.jpg", 0, 0);
			} else if (mback == 16) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back17.jpg", 0, 0);
			}else if (mback == 17) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back18.jpg", 0, 0);
			}else if (mback == 18) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back19.jpg", 0, 0);
			}else if (mback == 19) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back20.jpg", 0, 0);
			}else if (mback == 20) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back21.jpg", 0, 0);
			}else if (mback == 21) {
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back22.jpg", 0, 0);
			}else{
				this.regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.atlasSky, this, "back23.jpg", 0, 0);
			}
			this.atlasSky.load();

			// Star
			this.atlasStar = new BitmapTextureAtlas(this.getTextureManager(), 32,
					32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.regionStar = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasStar, this, "star.png", 0, 0);
			this.atlasStar.load();

			// Touch flow
			this.atlasTouchFlow = new BitmapTextureAtlas(this.getTextureManager(),
					64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);


			this.regionTouchFlow = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasTouchFlow, this, "flow.png", 0, 0);
			this.atlasTouchFlow.load();

			// Touch shine
			this.atlasTouchShine = new BitmapTextureAtlas(this.getTextureManager(),
					32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		
			this.regionTouchShine = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasTouchShine, this, "particle.png", 0, 0);
			this.atlasTouchShine.load();

			// Flying Fire
			for (int i = 0; i < 6; i++) {
				atlasfire[i] = new BitmapTextureAtlas(this.getTextureManager(),
						130, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			}
			// Only types 0 and 1 assign regions here.
			if (mLoveParticleType == 0) {
				regionfire[0] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[0], this, "blue.png", 0, 0);
				regionfire[1] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[1], this, "green.png", 0, 0);
				regionfire[2] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[2], this, "grey.png", 0, 0);
				regionfire[3] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[3], this, "purple.png", 0, 0);
				regionfire[4] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[4], this, "red.png", 0, 0);
				regionfire[5] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[5], this, "yellow.png", 0, 0);

			} else if (mLoveParticleType == 1) {
				regionfire[0] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[0], this, "smallball_1.png",
								0, 0);
				regionfire[1] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[1], this, "smallball_2.png",
								0, 0);
				regionfire[2] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[2], this, "smallball_3.png",
								0, 0);
				regionfire[3] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[3], this, "smallball_4.png",
								0, 0);
				regionfire[4] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[4], this, "smallball_5.png",
								0, 0);
				regionfire[5] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire[5], this, "smallball_6.png",
								0, 0);

			} 

			for (int i = 0; i < 6; i++) {
				
				 atlasfire[i].load();
			}
			// Blast Gift
			this.atlasBlastGift = new BitmapTextureAtlas(
					this.getTextureManager(), 253, 305,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBlastGift[0] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasBlastGift, this,
							"blood_spray_01.png", 0, 0);
			this.atlasBlastGift.load();

			this.atlasBlastGift = new BitmapTextureAtlas(
					this.getTextureManager(), 300, 283,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBlastGift[1] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasBlastGift, this,
							"color_spot_1.png", 0, 0);
			this.atlasBlastGift.load();

			this.atlasBlastGift = new BitmapTextureAtlas(
					this.getTextureManager(), 317, 251,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBlastGift[2] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasBlastGift, this,
							"grey_color_spot.png", 0, 0);
			this.atlasBlastGift.load();

			this.atlasBlastGift = new BitmapTextureAtlas(
					this.getTextureManager(), 317, 251,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBlastGift[3] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasBlastGift, this,
							"yellow_color_spot.png", 0, 0);
			this.atlasBlastGift.load();

			// Blast Anim
			this.atlasBlastAnim = new BitmapTextureAtlas(
					this.getTextureManager(), 294, 106,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBlastAnim = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(this.atlasBlastAnim, this.getAssets(),
							"blast.png", 0, 0, 3, 1);
			this.atlasBlastAnim.load();

			// Color trails
			this.atlasColorTrail = new BitmapTextureAtlas(this
					.getTextureManager(), 51, 1102,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionColorTrail[0] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasColorTrail, this,
							"blood_trail_01.png", 0, 0);
			this.atlasColorTrail.load();

			this.atlasColorTrail = new BitmapTextureAtlas(this
					.getTextureManager(), 61, 594,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionColorTrail[1] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasColorTrail, this,
							"blood_trail_02.png", 0, 0);
			this.atlasColorTrail.load();

			this.atlasColorTrail = new BitmapTextureAtlas(this
					.getTextureManager(), 57, 606,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionColorTrail[2] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasColorTrail, this,
							"blood_trail_03.png", 0, 0);
			this.atlasColorTrail.load();

			this.atlasColorTrail = new BitmapTextureAtlas(this
					.getTextureManager(), 51, 1102,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionColorTrail[3] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasColorTrail, this,
							"blood_trail_01_1.png", 0, 0);
			this.atlasColorTrail.load();

			this.atlasColorTrail = new BitmapTextureAtlas(this
					.getTextureManager(), 61, 594,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionColorTrail[4] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasColorTrail, this,
							"blood_trail_02_1.png", 0, 0);
			this.atlasColorTrail.load();

			this.atlasColorTrail = new BitmapTextureAtlas(this
					.getTextureManager(), 57, 606,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionColorTrail[5] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.atlasColorTrail, this,
							"blood_trail_03_1.png", 0, 0);
			this.atlasColorTrail.load();

		}
	}

	/**
	 * With true, detaches the sky, stars, touch effect, fireflies and trails but leaves textures
	 * loaded; with false, builds them from the loaded regions. mScene must already exist.
	 */
	void LoadResources(boolean unload) {
		if (unload == true) {
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}
			if (particleStars != null) {
				particleStars.detachSelf();
				particleStars = null;
			}

			
			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}
	
			for (int i = 0; i < 6; i++) {
				if (fireflies[i] != null) {
					fireflies[i].detachSelf();
					fireflies[i] = null;
				}
			}
			for (int i = 0; i < 6; i++) {
				if (spriteColorTrail[i] != null) {
					spriteColorTrail[i].detachSelf();
					spriteColorTrail[i] = null;
				}
			}
		} else {
			
			// In portrait the sky is made 1.7 times the screen height wide, e.g. 1080x1920 gives
			// 3264, leaving room to scroll. In landscape it is only screenWidth wide, so the
			// camera bounds leave no horizontal movement.
			float width;
			if( screenWidth < screenHeight){
				width =  screenHeight * 1.7f;
			}
			else{
				width = screenWidth;
			}
			spriteSky = new Sprite(screenWidth * 0.5f, 0f, width , screenHeight,
					regionSky, getVertexBufferObjectManager());
			spriteSky.setZIndex(0);

			float skyPart = 0;
			float per_width = 0;
			float per_height = 0;
			if(screenWidth<screenHeight){
				per_width = spriteSky.getWidth()*0.7f;
				per_height = spriteSky.getHeight()*0.7f;
				 skyPart = screenWidth*0.75f;
			}else{
				per_width = screenWidth;
				per_height = screenHeight;
				 skyPart = screenWidth*0.75f;
			}
			

			// The three constructor values are the red, green and blue clear color drawn behind
			// the parallax layer.
			ParallaxBackground bg = new ParallaxBackground(0.3f,0.3f,0.9f) {
				float cameraPreviousX = 0;
				float parallaxValueOffset = 0;

				@Override
				public void onUpdate(float pSecondsElapsed) {
					// Adds the camera's x movement since the last frame to the parallax value.
					// cameraPreviousX starts at 0, so the first update adds the whole center x,
					// e.g. 540 on a 1080 px screen.
					float cameraCurrentX = mCamera.getCenterX();
					if (cameraPreviousX != cameraCurrentX) {
						parallaxValueOffset += cameraCurrentX - cameraPreviousX;
						this.setParallaxValue(parallaxValueOffset);
						cameraPreviousX = cameraCurrentX;
					}

					super.onUpdate(pSecondsElapsed);
				}
			};

			// A factor of 1.0 shifts the sky one unit per unit of parallax value.
			bg.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1.0f, spriteSky));

			mScene.setBackground(bg);
			mScene.setBackgroundEnabled(true);

			// x may range over the sky's width, while the y minimum and maximum are both
			// screenHeight/2, which locks vertical movement. On 1080x1920 the camera center x
			// stays between 540 and 2724.
			this.mCamera.setBoundsEnabled(true);
			this.mCamera.setBounds(0, screenHeight / 2, spriteSky.getWidth(),
					screenHeight / 2);

			// Stars
			particleStars = new ParticleStars(0, 0, spriteSky.getWidth(),
					spriteSky.getHeight(), regionStar,
					getVertexBufferObjectManager());
			particleStars.setZIndex(20);
			mScene.attachChild(particleStars);

			// Firefly
			if (firefliesOnOff) {
				for (int i = 0; i < 6; i++) {

					fireflies[i] = new ParticleFireflies(pref_fireflies_color,
							fireflies_quantity, 0, screenWidth, screenHeight,
							regionfire[i], getVertexBufferObjectManager(), mhud, mEngine,
							spriteSky.getWidth(), snd_pew,soundOnOff);
					fireflies[i].setZIndex(200);
					mhud.attachChild(fireflies[i]);
				}
			}

			// Color trails
			spriteColorTrail[0] = new SpriteColorTrail(mRandom
					.nextInt(screenWidth), 0,
					(24.9f / 1000) * spriteSky.getWidth(), 0.9183f
							* screenHeight, regionColorTrail[0],
					this.getVertexBufferObjectManager(), this.mEngine,
					screenWidth);
			
			// Sets standard alpha blending for this trail sprite.
			spriteColorTrail[0].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			mhud.attachChild(spriteColorTrail[0]);

			spriteColorTrail[1] = new SpriteColorTrail(mRandom
					.nextInt(screenWidth), 0,
					(29.7f / 1000) * spriteSky.getWidth(), 0.495f
							* screenHeight, regionColorTrail[1],
					this.getVertexBufferObjectManager(), this.mEngine,
					screenWidth);
			spriteColorTrail[1].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mhud.attachChild(spriteColorTrail[1]);

			spriteColorTrail[2] = new SpriteColorTrail(mRandom
					.nextInt(screenWidth), 0,
					(27.8f / 1000) * spriteSky.getWidth(), 0.505f
							* screenHeight, regionColorTrail[2],
					this.getVertexBufferObjectManager(), this.mEngine,
					screenWidth);
			spriteColorTrail[2].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mhud.attachChild(spriteColorTrail[2]);

			// Trails 3 to 5 repeat the sizes of 0 to 2 with the "_1" images.
			spriteColorTrail[3] = new SpriteColorTrail(mRandom
					.nextInt(screenWidth), 0,
					(24.9f / 1000) * spriteSky.getWidth(), 0.9183f
							* screenHeight, regionColorTrail[3],
					this.getVertexBufferObjectManager(), this.mEngine,
					screenWidth);
			spriteColorTrail[3].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mhud.attachChild(spriteColorTrail[3]);

			spriteColorTrail[4] = new SpriteColorTrail(mRandom
					.nextInt(screenWidth), 0,
					(29.7f / 1000) * spriteSky.getWidth(), 0.495f
							* screenHeight, regionColorTrail[4],
					this.getVertexBufferObjectManager(), this.mEngine,
					screenWidth);
			spriteColorTrail[4].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mhud.attachChild(spriteColorTrail[4]);

			spriteColorTrail[5] = new SpriteColorTrail(mRandom
					.nextInt(screenWidth), 0,
					(27.8f / 1000) * spriteSky.getWidth(), 0.505f
							* screenHeight, regionColorTrail[5],
					this.getVertexBufferObjectManager(), this.mEngine,
					screenWidth);
			spriteColorTrail[5].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mhud.attachChild(spriteColorTrail[5]);

			// Touch Effect
			if (touchOnOff) {
				if (mtouch == 1) {
					touchEffect = new TouchFlow(regionTouchFlow,
							this.getVertexBufferObjectManager(),
							spriteSky.getWidth());
					touchEffect.setZIndex(206);
					mScene.attachChild(touchEffect);
					Log.e("touch flow:::::::::::::",
							"touch flow:::::::::::::");
				} else {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							this.getVertexBufferObjectManager());
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
					Log.e("touch shine:::::::::::::",
							"touch shine:::::::::::::");
				}

			}

			// Attaching does not reorder children, so sorting is needed for the z-indexes set
			// above to take effect.
			mScene.sortChildren();


		}


	}
	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		
				// FPSLogger serves only as a per-frame hook: onUpdate is overridden without
				// calling super and reset is empty, so it logs nothing. Rebuilding entities here
				// keeps scene changes on the update thread instead of the preference listener's.
				mEngine.registerUpdateHandler(new FPSLogger() {

					@Override
					public void reset() {

					}

					@Override
					public void onUpdate(float pSecondsElapsed) {

						// Touch Effect
						if (touchChanged == true) {
							// The old touch effect is detached; a replacement is attached only while
							// touchOnOff is true.
							if (touchEffect != null) {
								touchEffect.detachSelf();
								touchEffect = null;
							}

							if (touchOnOff && mtouch == 1) {
								touchEffect = new TouchFlow(
										 regionTouchFlow,
										getVertexBufferObjectManager(),
										spriteSky.getWidth());
								touchEffect.setZIndex(206);
								mScene.attachChild(touchEffect);
								Log.e("touch flow:::::::::::::",
										"touch flow:::::::::::::");
							} else if (touchOnOff) {
								touchEffect = new TouchShine(screenWidth,
										regionTouchShine,
										getVertexBufferObjectManager());
								touchEffect.setZIndex(55);
								mScene.attachChild(touchEffect);
								Log.e("touch shine:::::::::::::",
										"touch shine:::::::::::::");
							}
							touchChanged = false;
						}

						// All six groups are detached first, then rebuilt from the current
						// quantity, color, sound and regions while fireflies are on.
						if (firefliesChanged) {
							for (int i = 0; i < 6; i++) {
								if (fireflies[i] != null) {
									fireflies[i].detachSelf();
									fireflies[i] = null;
								}
							}
							
							if (firefliesOnOff) {
								for (int i = 0; i < 6; i++) {

									fireflies[i] = new ParticleFireflies(
											pref_fireflies_color,
											fireflies_quantity, 0, screenWidth,
											screenHeight, regionfire[i],
											getVertexBufferObjectManager(),
											mhud, mEngine,
											spriteSky.getWidth(), snd_pew,soundOnOff);
									fireflies[i].setZIndex(200);
									mhud.attachChild(fireflies[i]);
								}
								firefliesChanged = false;
							}
						}
						}

				});

				// The scene must exist before LoadResources attaches children to it and sets its
				// background.
				mScene = new Scene();
				LoadResources(false);
			  // Hands the built scene to the engine, which then calls onPopulateScene.
			  pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}
	   @Override
		public void onSurfaceChanged(final GLState pGLState, final int pWidth,
				final int pHeight) {
			// Entities are rebuilt only on a real size change, such as a rotation from 1080x1920
			// to 1920x1080; only LoadResources runs, so textures stay loaded while a new
			// background, bounds and sprites are built for the new size.
			if (this.screenWidth != pWidth || this.screenHeight != pHeight){
				this.screenWidth = pWidth;
				this.screenHeight = pHeight;
				
				LoadResources(true);
				LoadResources(false);
			}
			// The camera is resized and re-centered on half the surface, so any scroll position is
			// reset on each surface change.
			mCamera.setSurfaceSize(0, 0,pWidth,pHeight);
			mCamera.setCenter((screenWidth/2) ,   (screenHeight/2));
			
			mhud.setPosition(0, 0);

			super.onSurfaceChanged(pGLState, pWidth, pHeight);
		}

	@Override
	public void onDestroy() {
		// mPrefs is static, so this instance is taken off its listeners before it goes.
		if (mPrefs != null) {
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}

	@Override
	public void onPopulateScene(Scene paramScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// The scene is already complete after onCreateScene, so this only signals completion for
		// the engine's start-up to continue.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

}

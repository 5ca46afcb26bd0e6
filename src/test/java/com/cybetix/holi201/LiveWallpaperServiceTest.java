/*
 * Robolectric tests that run LiveWallpaperService through the stub engine. Setup creates the
 * service and its wallpaper engine, gives the surface the screen size the service itself holds,
 * and makes it visible so engine frames run on the main looper. Time passes by idling that looper
 * for a span, which runs every fixed-rate frame due within it. Touches go to the wallpaper engine
 * as MotionEvents, settings change by committing to the same preferences file the service reads,
 * and entities are found by scanning the camera HUD's children by class.
 */
package com.cybetix.holi201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	private LiveWallpaperService service;
	private WallpaperService.Engine engine;
	private SmoothCamera camera;
	private int width, height;

	@Before
	public void start() {
		// firefliesChanged is static and outlives each test; resetting it keeps one test's setting
		// change from leaking into the next.
		LiveWallpaperService.firefliesChanged = false;
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		width = service.screenWidth;
		height = service.screenHeight;
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
		camera = service.getEngine().getCamera();
	}

	private void frames(long millis) {
		// idleFor advances the looper's clock and runs every frame posted within that span, so
		// frames(1000) runs a second's worth of frames at the engine's fixed rate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private SharedPreferences.Editor settings() {
		return service.getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE).edit();
	}

	private static String source(ITextureRegion region) {
		return region.getTexture().getTextureAtlasSources().get(0);
	}

	private <T> List<T> onHud(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (int i = 0; i < service.mhud.getChildCount(); i++) {
			Entity child = service.mhud.getChildByIndex(i);
			// Asking for Sprite matches only anonymous subclasses, so named sprite classes such as
			// SpriteColorTrail are skipped; the tests use this to count the gift sprites that
			// blasts leave.
			if (type == Sprite.class ? child.getClass().isAnonymousClass() : type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	/** Holds every live particle of the system still at the point. */
	private static void freeze(BatchedSpriteParticleSystem system, float x, float y) {
		// Only the first getParticlesAlive() entries of the particle array are live, so the loop
		// stops there.
		for (int i = 0; i < system.getParticlesAlive(); i++) {
			Particle<UncoloredSprite> particle = system.getParticles()[i];
			particle.getEntity().setPosition(x, y);
			// Velocity and acceleration are both cleared, or the physics handler would move the
			// particle off the point on the next frame.
			particle.getPhysicsHandler().setVelocity(0, 0);
			particle.getPhysicsHandler().setAcceleration(0, 0);
		}
	}

	@Test
	public void startsWithEveryTextureTheSoundAndTheScene() {
		// The camera starts centred on the first screen width of the sky.
		assertEquals(width / 2, camera.getCenterX(), 0);
		List<String> loaded = new ArrayList<>();
		for (ITextureRegion region : new ITextureRegion[] { service.regionSky, service.regionStar,
				service.regionTouchFlow, service.regionTouchShine }) {
			loaded.add(source(region));
		}
		List<ITextureRegion> regions = new ArrayList<>(Arrays.asList(service.regionfire));
		regions.addAll(Arrays.asList(LiveWallpaperService.regionBlastGift));
		regions.add(LiveWallpaperService.regionBlastAnim);
		regions.addAll(Arrays.asList(LiveWallpaperService.regionColorTrail));
		for (ITextureRegion region : regions) {
			// substring(4) drops a four-character folder prefix from these sources; the first four
			// regions are compared by full path.
			loaded.add(source(region).substring(4));
		}
		assertEquals(Arrays.asList("gfx/back9.jpg", "gfx/star.png", "gfx/flow.png", "gfx/particle.png", "blue.png",
				"green.png", "grey.png", "purple.png", "red.png", "yellow.png", "blood_spray_01.png",
				"color_spot_1.png", "grey_color_spot.png", "yellow_color_spot.png", "blast.png", "blood_trail_01.png",
				"blood_trail_02.png", "blood_trail_03.png", "blood_trail_01_1.png", "blood_trail_02_1.png",
				"blood_trail_03_1.png"), loaded);
		// The blast animation is one region split into three tiles.
		assertEquals(3, LiveWallpaperService.regionBlastAnim.getTileCount());
		assertNotNull(service.fireflies[0].mSound);

		Scene scene = service.getEngine().getScene();
		assertTrue(scene.getBackground() instanceof ParallaxBackground);
		// The sky is 1.7 times the screen height wide, e.g. 1360 px for an 800 px tall screen.
		assertEquals(height * 1.7f, service.spriteSky.getWidth(), 0.01f);
		assertSame(scene, service.particleStars.getParent());
		for (ParticleFireflies fireflies : service.fireflies) {
			assertSame(service.mhud, fireflies.getParent());
		}
		// Six colour trails are on the HUD from the start.
		assertEquals(6, onHud(SpriteColorTrail.class).size());
		assertTrue(service.touchEffect instanceof TouchFlow);
		assertSame(scene, service.touchEffect.getParent());
	}

	@Test
	public void framesMoveStarsFirefliesTrailsAndTheTouchFlow() {
		float trailY = onHud(SpriteColorTrail.class).get(0).getY();
		frames(1500);
		assertTrue(onHud(SpriteColorTrail.class).get(0).getY() > trailY);
		assertEquals(100, service.particleStars.getParticlesAlive());
		boolean twinkles = false;
		for (int i = 0; i < 100; i++) {
			UncoloredSprite star = service.particleStars.getParticles()[i].getEntity();
			// Every star's alpha is either 0.8 or 1, and the check below needs at least one star
			// to differ from the first.
			assertTrue(star.getAlpha() == 0.8f || star.getAlpha() == 1f);
			twinkles |= star.getAlpha() != service.particleStars.getParticles()[0].getEntity().getAlpha();
			assertTrue(star.getRotation() > 0);
		}
		assertTrue(twinkles);

		UncoloredSprite firefly = service.fireflies[0].getParticles()[0].getEntity();
		float fireflyY = firefly.getY();
		frames(100);
		// Fireflies rise: y falls between frames.
		assertTrue(firefly.getY() < fireflyY);
		for (ParticleFireflies fireflies : service.fireflies) {
			// The default quantity of 30 spread over six systems gives 5 live fireflies each.
			assertEquals(5, fireflies.getParticlesAlive());
			// Pinned mid-screen, every system has a particle inside the screen for the timed blast
			// during the next 3.6 s.
			freeze(fireflies, width / 2, height / 2);
		}
		frames(3600);
		// Six gifts, one from each of the six firefly systems' timed blast.
		assertEquals(6, onHud(Sprite.class).size());

		touch(MotionEvent.ACTION_DOWN, 100, 200);
		frames(200);
		Particle<UncoloredSprite> newest = service.touchEffect.getParticles()[service.touchEffect.getParticlesAlive() - 1];
		// The newest flow particle is born within 10 px of the touch point.
		assertEquals(100, newest.getEntity().getX(), 10);
		assertEquals(200, newest.getEntity().getY(), 10);
	}

	@Test
	public void touchDownMovesTheTouchEffectInSceneCoordinatesAndBlastsFirefliesUnderTheFinger() {
		// Shifting the camera 80 px right makes screen x 50 land at scene x 130; y is unchanged
		// because the camera stays at height/2.
		camera.setCenterDirect(width / 2 + 80, height / 2);
		frames(500);
		Particle<UncoloredSprite> particle = service.fireflies[0].getParticles()[0];
		particle.getEntity().setPosition(40, 50);
		// Fireflies live on the HUD and are hit in screen coordinates, so (50,60) falls inside the
		// particle placed at (40,50), while the flow receives the scene point.
		touch(MotionEvent.ACTION_DOWN, 50, 60);
		TouchFlow flow = (TouchFlow) service.touchEffect;
		assertEquals(130, flow.x, 0);
		assertEquals(60, flow.y, 0);
		assertTrue(particle.isExpired());
	}

	@Test
	public void horizontalDragsGlideTheCameraAQuarterScreenInsideTheSky() {
		ParallaxBackground background = service.getEngine().getScene().getBackground();
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		// A 3 px move does not pan the camera.
		touch(MotionEvent.ACTION_MOVE, 197, 100);
		frames(2000);
		assertEquals(width / 2, camera.getCenterX(), 0);

		touch(MotionEvent.ACTION_MOVE, 100, 100);
		frames(2000);
		// A 100 px leftward drag pans a quarter screen right, e.g. from 360 to 540 on a 720 px
		// wide screen.
		assertEquals(width / 2 + width / 4, camera.getCenterX(), 0);
		// The parallax background follows the camera's centre.
		assertEquals(camera.getCenterX(), background.getParallaxValue(), 0);

		touch(MotionEvent.ACTION_MOVE, 200, 100);
		frames(2000);
		assertEquals(width / 2, camera.getCenterX(), 0);

		// Twelve more quarter-screen pans would go past the sky, so the camera stops with its
		// right edge at the sky's right edge.
		for (int i = 0; i < 12; i++) {
			touch(MotionEvent.ACTION_DOWN, 200, 100);
			touch(MotionEvent.ACTION_MOVE, 100, 100);
			frames(1500);
		}
		assertEquals(service.spriteSky.getWidth() - width / 2, camera.getCenterX(), 0.01f);
		// Drags never move the camera vertically.
		assertEquals(height / 2, camera.getCenterY(), 0);
	}

	@Test
	public void settingsReachTheRunningWallpaper() {
		Sprite sky = service.spriteSky;
		settings().putString("backPref", "2").commit();
		// A new background retextures the existing sky sprite rather than replacing it; index 2
		// picks back3.
		assertSame(sky, service.spriteSky);
		assertEquals("gfx/back3.jpg", source(sky.getTextureRegion()));

		ParticleFireflies before = service.fireflies[0];
		settings().putInt("firefliesQuantity", 60).putBoolean("soundOnOffPref", true).commit();
		// The quantity change is applied on a later frame: right after the commit the array still
		// holds the old system.
		assertSame(before, service.fireflies[0]);
		frames(40);
		assertNull(before.getParent());
		// 60 fireflies over six systems gives 10 particles each.
		assertEquals(10, service.fireflies[0].getParticles().length);
		assertTrue(service.fireflies[0].mSoundOnOff);

		settings().putString("loveParticlePref", "1").putInt("fire_color", 0xff0000).commit();
		frames(500);
		assertEquals("gfx/smallball_1.png", source(service.fireflies[0].getParticles()[0].getEntity().getTextureRegion()));
		// Colour 0xff0000 has a red byte of 255, which the sprite's red channel holds as 255/256.
		assertEquals(255 / 256f, service.fireflies[0].getParticles()[0].getEntity().getRed(), 0);

		settings().putBoolean("firefliesOnOffPref", false).commit();
		frames(40);
		// Turning fireflies off removes all six systems from the HUD after a frame, and turning
		// them back on restores all six.
		assertTrue(onHud(ParticleFireflies.class).isEmpty());
		settings().putBoolean("firefliesOnOffPref", true).commit();
		frames(40);
		assertEquals(6, onHud(ParticleFireflies.class).size());
	}

	@Test
	public void switchingTheTouchEffectTakesEffectOnTheNextFrame() {
		Touch before = service.touchEffect;
		settings().putBoolean("touchOnOffPref", false).commit();
		frames(40);
		// Turning touch off clears the field and detaches the old effect after a frame.
		assertNull(service.touchEffect);
		assertNull(before.getParent());

		settings().putBoolean("touchOnOffPref", true).commit();
		frames(40);
		assertTrue(service.touchEffect instanceof TouchFlow);
		assertSame(service.getEngine().getScene(), service.touchEffect.getParent());
	}

	@Test
	public void aSurfaceSizeChangeRebuildsTheSpritesAndRecentresTheCamera() {
		camera.setCenterDirect(400, height / 2);
		Sprite sky = service.spriteSky;
		// A new size rebuilds the sky rather than resizing it, so the old sprite is detached.
		engine.onSurfaceChanged(null, 0, 480, 800);
		assertNotSame(sky, service.spriteSky);
		assertNull(sky.getParent());
		assertEquals(800 * 1.7f, service.spriteSky.getWidth(), 0.01f);
		assertEquals(480, service.fireflies[0].screenWidth, 0);
		frames(3000);
		// The camera glides back to the new first screen: 480/2 = 240 and 800/2 = 400.
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(400, camera.getCenterY(), 0);
	}

	@Test
	public void backgroundIndexesZeroToTwentyOnePickTheirImageAndAnyOtherTheLast() {
		for (int index = -1; index <= 23; index++) {
			settings().putString("backPref", String.valueOf(index)).commit();
			// Indexes 0 to 21 map to back1 to back22, one past the index; -1 and 22 and above all
			// fall to back23.
			String expected = index >= 0 && index <= 21 ? "gfx/back" + (index + 1) + ".jpg" : "gfx/back23.jpg";
			assertEquals(expected, source(service.regionSky));
		}
	}

	@Test
	public void aTouchBlastsOnlyParticlesItHitsWithSoundAnimationAndAFadingGift() {
		// Made invisible so engine frames do not move the particles placed by hand below.
		engine.onVisibilityChanged(false);
		ParticleFireflies fireflies = service.fireflies[0];
		final int[] played = new int[1];
		fireflies.mSound = new Sound(null) {
			@Override
			public void play() {
				played[0]++;
			}
		};
		fireflies.mSoundOnOff = true;
		// One manual update of half a second lets particles be born so there is one to place.
		fireflies.onUpdate(0.5f);
		freeze(fireflies, -1000, -1000);
		Particle<UncoloredSprite> particle = fireflies.getParticles()[0];
		particle.getEntity().setPosition(40, 50);
		float w = particle.getEntity().getWidth(), h = particle.getEntity().getHeight();
		// These touches land just outside the left, right and bottom edges of the particle's box,
		// so none may blast it.
		fireflies.touch(39, 60);
		fireflies.touch(41 + w, 60);
		fireflies.touch(60, 51 + h);
		assertFalse(particle.isExpired());
		assertTrue(onHud(AnimatedSprite.class).isEmpty());

		// The far corner (40+w, 50+h) counts as a hit, so the box's edges are included.
		fireflies.touch(40 + w, 50 + h);
		assertTrue(particle.isExpired());
		assertEquals(1, played[0]);
		// The blast animation sits where the particle was.
		AnimatedSprite blast = onHud(AnimatedSprite.class).get(0);
		assertEquals(40, blast.getX(), 0);
		Sprite gift = onHud(Sprite.class).get(0);

		engine.onVisibilityChanged(true);
		frames(400);
		// The blast animation is gone within 400 ms.
		assertNull(blast.getParent());
		assertEquals(1, gift.getAlpha(), 0);
		frames(4000);
		// The gift holds full alpha for a few seconds, then starts to fade.
		assertTrue(gift.getAlpha() < 1);
		assertSame(service.mhud, gift.getParent());
		frames(3000);
		// After about 7.4 s the faded gift is removed from the HUD.
		assertNull(gift.getParent());
	}

	@Test
	public void theTimedBlastTakesOnlyAParticleInsideTheScreen() {
		engine.onVisibilityChanged(false);
		ParticleFireflies fireflies = service.fireflies[0];
		fireflies.onUpdate(1.5f);
		freeze(fireflies, -50, height / 2);
		// Six seconds at once reaches the timed blast; a particle at x -50 is outside the screen,
		// so nothing blasts.
		fireflies.onManagedUpdate(6);
		assertTrue(onHud(AnimatedSprite.class).isEmpty());

		freeze(fireflies, width / 2, height / 2);
		fireflies.onManagedUpdate(6);
		// Moved inside the screen, exactly one blast appears.
		assertEquals(1, onHud(AnimatedSprite.class).size());
	}
}

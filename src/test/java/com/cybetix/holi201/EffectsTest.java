/*
 * Robolectric tests that drive SpriteColorTrail and TouchFlow by calling their update and touch
 * methods directly, with no engine running. The trail test counts updates through the fall, the
 * fade and the respawn. The flow test checks where particles sit before any touch and the sign of
 * each axis's speed after a series of touches.
 */
package com.cybetix.holi201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	@Test
	public void aColorTrailFallsToTheTopEdgeFadesThenRespawnsAboveTheScreen() {
		SpriteColorTrail trail = new SpriteColorTrail(10, 0, 20, 100, null, null, null, 320);
		assertTrue(trail.getY() <= -100 && trail.getY() > -150);
		// The fall must reach y 0 within 75 updates; coming from at least -150, that is at least 2
		// px per update.
		for (int updates = 0; trail.getY() < 0; updates++) {
			assertTrue(updates < 75);
			trail.onManagedUpdate(0);
		}
		assertEquals(0.99f, trail.getAlpha(), 0.001f);
		int fading = 0;
		// While the trail rests at y 0 it fades; the loop ends on the update that sends it back
		// above the screen.
		while (trail.getY() == 0) {
			assertTrue(trail.getAlpha() > 0);
			trail.onManagedUpdate(0);
			fading++;
		}
		// Starting from alpha 0.99, about a hundred fading updates means a step of roughly 0.01
		// per update; alpha returns to 1 on respawn.
		assertTrue(fading >= 99 && fading <= 101);
		assertEquals(1, trail.getAlpha(), 0);
		assertTrue(trail.getY() <= -100 && trail.getY() > -150);
		assertTrue(trail.getX() >= 0 && trail.getX() < 320);
	}

	@Test
	public void touchFlowTurnsEachAxisTowardItsLastChangeAndParksParticlesWithoutARecentTouch() {
		TouchFlow flow = new TouchFlow(new TextureRegion(null, 64, 64, 1, 1), null, 800);
		flow.onUpdate(0.1f);
		// With no touch yet, particles are parked at y -200, above the top edge.
		assertEquals(-200, flow.getParticles()[0].getEntity().getY(), 0);

		flow.touch(10, 20);
		assertEquals(50, flow.speed_x, 0);
		assertEquals(50, flow.speed_y, 0);
		// Each speed is ±50 by the sign of that axis's last change: x went from 10 to 5, so
		// speed_x turns -50, while y did not change and speed_y keeps +50.
		flow.touch(5, 20);
		assertEquals(-50, flow.speed_x, 0);
		assertEquals(50, flow.speed_y, 0);
		flow.touch(5, 10);
		assertEquals(-50, flow.speed_x, 0);
		assertEquals(-50, flow.speed_y, 0);
	}
}

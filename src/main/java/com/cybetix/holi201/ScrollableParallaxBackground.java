/*
 * Scrolls an AndEngine parallax background with a smooth camera's left bound: each update compares
 * getXMin() with the last value seen and adds the opposite of the change to the parallax value.
 */
package com.cybetix.holi201;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.background.ParallaxBackground;

public class ScrollableParallaxBackground extends  ParallaxBackground{
	private SmoothCamera camera;
    private float cameraPreviousX;
    private float cameraOffsetX;

    public ScrollableParallaxBackground(float pRed, float pGreen, float pBlue, SmoothCamera pCamera) {
            super(pRed, pGreen, pBlue);
            camera = pCamera;
            cameraPreviousX = camera.getXMin();
            // Starting at the negated bound keeps mParallaxValue equal to -getXMin() from then on;
            // e.g. a bound moving from 100 to 130 gives offset -30 and value -130.
            mParallaxValue = -camera.getXMin();
    }

    @Override
    public void onUpdate(final float secondsElapsed) {
            super.onUpdate(secondsElapsed);
            if(cameraPreviousX != camera.getXMin()) {
                    cameraOffsetX = cameraPreviousX - camera.getXMin();
                    cameraPreviousX = camera.getXMin();
                    // Scroll all entity
                    mParallaxValue += cameraOffsetX;
            }
    }
}

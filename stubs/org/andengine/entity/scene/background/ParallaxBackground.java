// Stand-in for AndEngine's ParallaxBackground: holds the parallax value by which a renderer would shift its
// layers. Nothing is drawn here, so the colour and the layers are not kept.
package org.andengine.entity.scene.background;

import org.andengine.entity.Entity;

public class ParallaxBackground {

	protected float mParallaxValue;

	public ParallaxBackground(float red, float green, float blue) {
	}

	public float getParallaxValue() {
		return mParallaxValue;
	}

	public void setParallaxValue(float parallaxValue) {
		mParallaxValue = parallaxValue;
	}

	public void attachParallaxEntity(ParallaxEntity parallaxEntity) {
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public static class ParallaxEntity {
		public ParallaxEntity(float parallaxFactor, Entity entity) {
		}
	}
}

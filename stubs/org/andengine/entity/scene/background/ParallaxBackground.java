// Stand-in for AndEngine's ParallaxBackground: a clear colour and layers that a renderer would shift by the
// parallax value times each layer's factor. Nothing is drawn here.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;

public class ParallaxBackground {

	private final float mRed, mGreen, mBlue;
	private final List<ParallaxEntity> mParallaxEntities = new ArrayList<>();
	protected float mParallaxValue;

	public ParallaxBackground(float red, float green, float blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}

	public float getParallaxValue() {
		return mParallaxValue;
	}

	public void setParallaxValue(float parallaxValue) {
		mParallaxValue = parallaxValue;
	}

	public void attachParallaxEntity(ParallaxEntity parallaxEntity) {
		mParallaxEntities.add(parallaxEntity);
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final Entity mEntity;

		public ParallaxEntity(float parallaxFactor, Entity entity) {
			mParallaxFactor = parallaxFactor;
			mEntity = entity;
		}
	}
}

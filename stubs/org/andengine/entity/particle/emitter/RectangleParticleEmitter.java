// Stand-in for AndEngine's RectangleParticleEmitter: a particle starts at a random point of a rectangle
// given by its centre and size.
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

public class RectangleParticleEmitter implements IParticleEmitter {

	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(float centerX, float centerY, float width, float height) {
		mCenterX = centerX;
		mCenterY = centerY;
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX + MathUtils.random(-mWidth / 2, mWidth / 2);
		pOffset[1] = mCenterY + MathUtils.random(-mHeight / 2, mHeight / 2);
	}
}

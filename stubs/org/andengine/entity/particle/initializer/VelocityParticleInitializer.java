// Stand-in for AndEngine's VelocityParticleInitializer: a random velocity within the ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

/**
 * Unlike AndEngine's, there is no one-value constructor for equal X and Y speed.
 */
public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinX, mMaxX, mMinY, mMaxY;

	public VelocityParticleInitializer(float velocityX, float velocityY) {
		this(velocityX, velocityX, velocityY, velocityY);
	}

	public VelocityParticleInitializer(float minX, float maxX, float minY, float maxY) {
		mMinX = minX;
		mMaxX = maxX;
		mMinY = minY;
		mMaxY = maxY;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getPhysicsHandler().setVelocity(MathUtils.random(mMinX, mMaxX),
				MathUtils.random(mMinY, mMaxY));
	}
}

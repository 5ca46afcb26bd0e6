// Stand-in for AndEngine's RotationParticleInitializer: a random rotation within a range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

/**
 * Unlike AndEngine's, it lacks the fixed-angle one-value constructor.
 */
public class RotationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMin, mMax;

	public RotationParticleInitializer(float min, float max) {
		mMin = min;
		mMax = max;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setRotation(MathUtils.random(mMin, mMax));
	}
}

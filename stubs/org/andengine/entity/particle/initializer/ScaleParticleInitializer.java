// Stand-in for AndEngine's ScaleParticleInitializer: a scale, or a random one within a range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMin, mMax;

	public ScaleParticleInitializer(float scale) {
		this(scale, scale);
	}

	public ScaleParticleInitializer(float min, float max) {
		mMin = min;
		mMax = max;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setScale(MathUtils.random(mMin, mMax));
	}
}

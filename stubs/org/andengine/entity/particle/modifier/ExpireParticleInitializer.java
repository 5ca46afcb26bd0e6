// Stand-in for AndEngine's ExpireParticleInitializer (in the modifier package, as this app's engine has it):
// a particle lives for the given time, or a random one within a range.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.util.math.MathUtils;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float lifeTime) {
		this(lifeTime, lifeTime);
	}

	public ExpireParticleInitializer(float minLifeTime, float maxLifeTime) {
		mMinLifeTime = minLifeTime;
		mMaxLifeTime = maxLifeTime;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.setExpireTime(MathUtils.random(mMinLifeTime, mMaxLifeTime));
	}
}

// Part of the AndEngine stand-in: a value that goes from one number to another between two particle ages,
// starting at the first; the alpha, scale and rotation modifiers set it.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class SpanParticleModifier<T extends Entity> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected SpanParticleModifier(float fromTime, float toTime, float fromValue, float toValue) {
		mFromTime = fromTime;
		mToTime = toTime;
		mFromValue = fromValue;
		mToValue = toValue;
	}

	protected abstract void setValue(T entity, float value);

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		setValue(pParticle.getEntity(), mFromValue);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		final float age = pParticle.getLifeTime();
		if (age >= mFromTime && age <= mToTime) {
			setValue(pParticle.getEntity(),
					mFromValue + (mToValue - mFromValue) * (age - mFromTime) / (mToTime - mFromTime));
		}
	}
}

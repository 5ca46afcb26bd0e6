// Stand-in for AndEngine's AlphaParticleModifier: the particle's alpha goes from one value to another between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class AlphaParticleModifier<T extends Entity> extends SpanParticleModifier<T> {

	public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		super(fromTime, toTime, fromAlpha, toAlpha);
	}

	@Override
	protected void setValue(T entity, float value) {
		entity.setAlpha(value);
	}
}

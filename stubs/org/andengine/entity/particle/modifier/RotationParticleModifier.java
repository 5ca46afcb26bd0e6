// Stand-in for AndEngine's RotationParticleModifier: the particle's rotation goes from one value to another between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class RotationParticleModifier<T extends Entity> extends SpanParticleModifier<T> {

	public RotationParticleModifier(float fromTime, float toTime, float fromRotation, float toRotation) {
		super(fromTime, toTime, fromRotation, toRotation);
	}

	@Override
	protected void setValue(T entity, float value) {
		entity.setRotation(value);
	}
}

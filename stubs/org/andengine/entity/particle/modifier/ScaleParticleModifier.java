// Stand-in for AndEngine's ScaleParticleModifier: the particle's scale goes from one value to another between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class ScaleParticleModifier<T extends Entity> extends SpanParticleModifier<T> {

	public ScaleParticleModifier(float fromTime, float toTime, float fromScale, float toScale) {
		super(fromTime, toTime, fromScale, toScale);
	}

	@Override
	protected void setValue(T entity, float value) {
		entity.setScale(value);
	}
}

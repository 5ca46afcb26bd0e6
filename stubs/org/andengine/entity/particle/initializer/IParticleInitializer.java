// Stand-in for AndEngine's IParticleInitializer: sets up a particle when it is emitted.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends Entity> {

	void onInitializeParticle(Particle<T> pParticle);
}

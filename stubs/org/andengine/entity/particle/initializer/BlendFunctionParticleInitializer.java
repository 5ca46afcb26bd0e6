// Stand-in for AndEngine's BlendFunctionParticleInitializer: gives each particle sprite a blend function.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

public class BlendFunctionParticleInitializer<T extends Sprite> implements IParticleInitializer<T> {

	private final int mSource, mDestination;

	public BlendFunctionParticleInitializer(int source, int destination) {
		mSource = source;
		mDestination = destination;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		// Sprite.setBlendFunction has an empty body in this stub, so this initializer has no
		// effect here; in AndEngine it sets how the particle's sprite is drawn.
		pParticle.getEntity().setBlendFunction(mSource, mDestination);
	}
}

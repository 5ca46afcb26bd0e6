// Stand-in for AndEngine's ColorParticleInitializer: gives each particle one colour.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/**
 * Unlike AndEngine's, it takes no per-channel random ranges.
 */
public class ColorParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mRed, mGreen, mBlue;

	public ColorParticleInitializer(float red, float green, float blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setColor(mRed, mGreen, mBlue);
	}
}

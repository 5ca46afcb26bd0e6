// Stand-in for AndEngine's BatchedSpriteParticleSystem: emits sprite particles from its emitter at a rate
// between its minimum and maximum per second, up to its maximum alive; runs the initializers on each new one
// and moves, ages and modifies the live ones every frame. Live particles stay at the front of mParticles.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class BatchedSpriteParticleSystem extends Entity {

	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final List<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<>();
	private final List<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<>();
	private final float[] mEmitPosition = new float[2];
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(IParticleEmitter particleEmitter, float rateMinimum, float rateMaximum,
			int particlesMaximum, ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this(0, 0, particleEmitter, rateMinimum, rateMaximum, particlesMaximum, textureRegion,
				vertexBufferObjectManager);
	}

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(float x, float y, IParticleEmitter particleEmitter, float rateMinimum,
			float rateMaximum, int particlesMaximum, ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		mParticleEmitter = particleEmitter;
		mRateMinimum = rateMinimum;
		mRateMaximum = rateMaximum;
		mParticles = new Particle[particlesMaximum];
		mTextureRegion = textureRegion;
		mVertexBufferObjectManager = vertexBufferObjectManager;
	}

	public Particle<UncoloredSprite>[] getParticles() {
		return mParticles;
	}

	public int getParticlesAlive() {
		return mParticlesAlive;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> particleInitializer) {
		mParticleInitializers.add(particleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> particleModifier) {
		mParticleModifiers.add(particleModifier);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticlesAlive - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				mParticlesAlive--;
				mParticles[i] = mParticles[mParticlesAlive];
				// Here the expired slot is nulled, and spawnParticle always builds a new Particle.
				// AndEngine's particle systems instead park the expired particle past the alive
				// count and reset it for reuse on the next spawn.
				mParticles[mParticlesAlive] = null;
			}
		}
		mParticlesDueToSpawn += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
		final int spawn = Math.min(mParticles.length - mParticlesAlive, (int) mParticlesDueToSpawn);
		mParticlesDueToSpawn -= spawn;
		for (int i = 0; i < spawn; i++) {
			spawnParticle();
		}
	}

	private void spawnParticle() {
		mParticleEmitter.getPositionOffset(mEmitPosition);
		final Particle<UncoloredSprite> particle = new Particle<>(new UncoloredSprite(mEmitPosition[0],
				mEmitPosition[1], mTextureRegion.getWidth(), mTextureRegion.getHeight(), mTextureRegion,
				mVertexBufferObjectManager));
		for (IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		mParticles[mParticlesAlive++] = particle;
	}
}

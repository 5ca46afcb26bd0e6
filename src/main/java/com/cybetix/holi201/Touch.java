/*
 * Base type for touch-driven particle effects: a batched sprite particle system whose subclasses
 * take a touch as coordinates or as a raw MotionEvent and choose where new particles appear.
 */
package com.cybetix.holi201;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Touch extends BatchedSpriteParticleSystem {

        public abstract void touch(float x, float y);
        public abstract void  touch(MotionEvent event);
       
        public Touch(IParticleEmitter particleEmitter, float pRateMinimum, float pRateMaximum,
                        int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteVertexBufferObjectManager) {
                // The system itself is placed at 0,0, and the emitter, spawn rates, particle cap
                // and texture come from the subclass.
                super(0,0, particleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion, pParticleSpriteVertexBufferObjectManager);
        }
}

/*
 * Sparkle burst at the touch point. Particles spawn at an off-screen emitter at (-1000,-1000)
 * unless touch(x, y) was called in the last 300 ms, in which case a custom initializer moves them
 * to the stored point. Each flies off at a random velocity and expires after two seconds.
 */
package com.cybetix.holi201;

import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchShine extends Touch{
	    public TouchShine(float size, ITextureRegion ttr,
                VertexBufferObjectManager vbo) {
        // Spawns 60 to 100 particles per second, with at most 800 alive.
        super(new PointParticleEmitter(-1000, -1000), 60, 100, 800, ttr, vbo);
       
        this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2));        
        this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-SPEED, SPEED, -SPEED, SPEED));
        // Scale is relative to a reference size of 800; e.g. size 400 gives scales from 0.25 to
        // 2.5.
        float scaleKoeff = size/800f;
        this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f*scaleKoeff, 5f*scaleKoeff));
       
        
        // Only move new particles to the touch point while the touch is recent
        addParticleInitializer(new IParticleInitializer() {
			@Override
			public void onInitializeParticle(Particle pParticle) {
				// wasTouch defaults to 0, so before any touch the elapsed time is huge and
				// particles stay at the emitter.
				if(System.currentTimeMillis()-wasTouch<MAXNOTTOUCH){
					pParticle.getEntity().setPosition(x, y);
				}
			}
		});
    }
   
   
    long wasTouch;
    final long MAXNOTTOUCH = 300;
    final float SPEED = 50;
    float x = 0, y = 0;
   
    @Override
    public void touch(float x, float y) {
    	wasTouch = System.currentTimeMillis();
    	
        this.x = x;
        this.y = y; 
    }

	@Override
	public void touch(MotionEvent event) {

         
    }
}

/*
 * Red particle trail that follows the finger. touch(x, y) stores the latest point and a direction
 * on each axis at a fixed speed of 50. A custom initializer then places each new particle at that
 * point with that velocity, or parks it at (0, -200) when no touch came in the last 500 ms.
 * Particles fade from opaque to clear over a three-second life while growing from scale 0.1.
 */
package com.cybetix.holi201;

import android.opengl.GLES20;
import android.view.MotionEvent;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchFlow extends Touch {
	
	public TouchFlow(ITextureRegion aTTR, VertexBufferObjectManager VBOM, final float scaleForFPSCorrection) {
		// Emits a steady 75 particles per second with at most 500 alive. The emitter point has no
		// effect because the last initializer sets every position.
		super(new PointParticleEmitter(0,0), 75, 75, 500, aTTR, VBOM);
		
	        this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
	        this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.1f));
	        this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(255, 0, 0));
	        this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));
	        this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0,360));
	        
	        this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, TIME, 1, 0));
	        // Growth ends after TIME/1.5 = 2 seconds; the end scale is the caller's correction
	        // factor times 0.002197.
	        this.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, TIME/1.5f, 0.1f, scaleForFPSCorrection*0.002197f));
	        
	        // Particles follow the last touch; without a recent touch they are parked off screen
	        addParticleInitializer(new IParticleInitializer() {
				@Override
				public void onInitializeParticle(Particle pParticle) {
					// touchWas starts at -1, so until the first touch the gap is always over 500
					// ms and particles are parked.
					if(System.currentTimeMillis()-touchWas>MAXNOTTOUCHTIME){
						pParticle.getEntity().setPosition(0, -200);
					}else{
						pParticle.getPhysicsHandler().setVelocity(speed_x, speed_y);
						pParticle.getEntity().setPosition(x, y);
					}
				}
			});

	        
	        
	}
	
	private Random rand;
	final long MAXNOTTOUCHTIME = 500;
	final float SPEED = 50;
	final float TIME = 3;
	long touchWas = -1;

	float r,g,b;
	float y=0, x=0;  
	int curIndex=0;
	long lasIndexChange=-1;
	float x_prev=0, y_prev=0;
	float speed_x = 0, speed_y  = 0;

	@Override
	public void touch(float x, float y) {
		touchWas = System.currentTimeMillis();
		
		this.x=x;
		this.y=y;
		
		// Only the sign of the movement is kept, and an axis that did not change keeps its
		// previous speed; e.g. moving from (100,100) to (120,100) sets speed_x to 50 and leaves
		// speed_y as it was.
		if(x>x_prev) speed_x = SPEED;
        if(x<x_prev) speed_x = -SPEED;
        if(y>y_prev) speed_y = SPEED;
        if(y<y_prev) speed_y = -SPEED;
        if(x!=x_prev) x_prev = x;
        if(y!=y_prev) y_prev = y;
	}

	@Override
	public void touch(MotionEvent event) {
		
	}

}

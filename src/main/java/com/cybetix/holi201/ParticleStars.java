/*
 * Fills a rectangle with twinkling, spinning star sprites. Stars spawn at 100 per second, with at
 * most 100 alive. Each lives 30 to 300 seconds at a random scale from 0.2 to 1. A custom modifier
 * sets each star's alpha to 0.8 or 1.0 at random on every update, which gives the twinkle.
 */
package com.cybetix.holi201;

import java.util.Random;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleStars extends BatchedSpriteParticleSystem
{
	static final int COUNT_MAX = 100;
	static final float RATE_MIN = 100;
	static final float RATE_MAX = 100;
	public static Random rand = null;

	public ParticleStars(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter is centred at half the width and height and is as large as the given size,
		// so stars spawn over the area from (0,0) to (pWidth,pHeight).
		super(new RectangleParticleEmitter(pWidth / 2, pHeight / 2, pWidth, pHeight), RATE_MIN, RATE_MAX, COUNT_MAX, pTextureRegion, pVertexBufferObjectManager);
			
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(30, 300));
					
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f, 1f));
	    // The rotation goes from 0 to 7200 degrees over particle time 0 to 300 s, which is 24
	    // degrees per second, or 20 full turns.
	    this.addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 300, 0, 7200));
		
		// Twinkle: randomly switch each star between two alpha levels
		this.addParticleModifier(new IParticleModifier<UncoloredSprite>(){
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle)
			{
		
		}
		@Override
		public void onUpdateParticle(Particle<UncoloredSprite> pParticle)
		{
			final UncoloredSprite sprite = pParticle.getEntity();
		
		    	if (getRandomBoolean()) {
		    		sprite.setAlpha(0.8f);
				} else {
					sprite.setAlpha(1.0f);
					
				}
	}
	});
	
}
	public static boolean getRandomBoolean() {
		// The shared static Random is created on the first call and reused on every later call.
		if(rand ==null){
			rand = new Random();
		}
		return rand.nextBoolean();
		}

}

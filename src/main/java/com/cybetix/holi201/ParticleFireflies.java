package com.cybetix.holi201;

import android.graphics.Color;
import android.opengl.GLES20;

import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Coloured particles rise from beyond the screen edge. Every 3.5–5 s, or on touch, one is blasted:
 * sound, a short animation and a fading gift sprite.
 */
public class ParticleFireflies extends BatchedSpriteParticleSystem {

	final float INC = 0.02f;
	final float MAX_ALPHA = 0.6f;

	/** How fast/powerful is the scattering force */
	private final float POWER_KOEF = 0.1f;

	private int speedFactor;

	/** Scatter speed max value */
	private final float MAX_SCATTER_SPEED = 3.0f;
	/** Scatter speed min value */
	private final float MIN_SCATTER_SPEED = -3.0f;

	/**
	 * The scater speed x(y) will decrease every update by this value so elic
	 * scatters crop up
	 */
	private final float SCATER_SPEED_ATENUATION = 0.04f;

	Random mRandom = new Random();

	float screenWidth;
	float screenHeight;
	float _skyWidth;

	LimitedFPSEngine eng;
	VertexBufferObjectManager vertexBuffer;
	Scene scn;
	Sound mSound;
	boolean mSoundOnOff;

	/* Timer variables */
	private float Timer = 0.0f;
	private float TIMER_RESET = 0.0f;
	float hitX;
	float hitY;
	int mR;
	

	public ParticleFireflies(int color, int maxParticles, float left,
			float right, float height, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Scene scn,
			LimitedFPSEngine eng, float _skyWidth, Sound mSound,
			boolean mSoundOnOff) {
		// The emitter is centred horizontally and placed one texture height past `height`. Rate
		// min, rate max and particle cap are all maxParticles / 6 with integer division, e.g. 60
		// gives 10 and anything under 6 gives 0.
		super(new RectangleParticleEmitter(right / 2, height
				+ pTextureRegion.getHeight(), right - left,
				pTextureRegion.getHeight()), maxParticles / 6,
				maxParticles / 6, maxParticles / 6, pTextureRegion,
				pVertexBufferObjectManager);

		/** Determine screen size and scaling factor */
		screenWidth = right - left;// Calc screen width
		screenHeight = height;// Calc screen height
		this._skyWidth = _skyWidth;
		// Scale follows the shorter screen side, e.g. 720x1280 gives factor 0.72 and particle
		// scales from 0.72 to 1.08.
		float resolutionModifierParticle = screenWidth < this.screenHeight ? screenWidth
				: this.screenHeight;

		final float factor = resolutionModifierParticle / 1000.0f;
		this.eng = eng;
		this.vertexBuffer = pVertexBufferObjectManager;
		this.scn = scn;
		TIMER_RESET = MathUtils.random(3.5f, 5f);
		this.mSound = mSound;
		this.mSoundOnOff = mSoundOnOff;
		if (this.screenWidth >= 750) {
			speedFactor = 4;
		} else {
			speedFactor = 2;
		}
		// Initialize particle color
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>((0 + Color.red(color))/256f,(0 + Color.green(color))/256f,(0 + Color.blue(color))/256f));
				

		// Initialise particle Expire
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(10, 60));


		// Initialize particle velocity
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(0, -(10)));

		// Initialize particle acceleration
		this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-7, 7, -30, -70));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(1 * factor, 1.5f * factor));

		/* Particle scattering */
		this.addParticleModifier(new IParticleModifier<UncoloredSprite>(){
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle)
			{
				pParticle.valueb1 = true;
				pParticle.valuef1 = 0f;
				
		}
		@Override
		public void onUpdateParticle(Particle<UncoloredSprite> pParticle)
		{
			final UncoloredSprite sprite = pParticle.getEntity();
			
			float newX = sprite.getX();
			float newY = sprite.getY();
		
			// Scatter speed moves the particle, then shrinks by 0.04 per update toward zero. Once
			// within ±0.04 it snaps to 0 so it can't oscillate. Starting at 3.0, it stops after
			// about 75 updates, about 114 units in total.
			if (pParticle.scater_speed_x != 0)
			 	{		 	
						newX += pParticle.scater_speed_x;
						
						if (pParticle.scater_speed_x>0)
							pParticle.scater_speed_x -= SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_x<0)
							pParticle.scater_speed_x += SCATER_SPEED_ATENUATION;
						
						if ((pParticle.scater_speed_x < SCATER_SPEED_ATENUATION) && (pParticle.scater_speed_x > -SCATER_SPEED_ATENUATION))
							pParticle.scater_speed_x = 0f;
						
			 	}/* Y scattering */
			
			 if (pParticle.scater_speed_y != 0)
		 		{	 			
		 				newY += pParticle.scater_speed_y;
		 	
		 				if (pParticle.scater_speed_y>0)
		 					pParticle.scater_speed_y -= SCATER_SPEED_ATENUATION;
		 				if (pParticle.scater_speed_y<0)
		 					pParticle.scater_speed_y += SCATER_SPEED_ATENUATION;
		 	
		 				if ((pParticle.scater_speed_y < SCATER_SPEED_ATENUATION) && (pParticle.scater_speed_y > -SCATER_SPEED_ATENUATION))
		 					pParticle.scater_speed_y = 0f;      		
		 		} /* Set the new x,y position */
			 sprite.setPosition(newX, newY);

		}
    });
}

	/**
	 * The parent manages calling all the updates of added particles
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		// The timer counts seconds. When it passes the random TIMER_RESET, one random live
		// particle is tried for a blast.
		Timer += pSecondsElapsed;
		if (Timer >= TIMER_RESET) {
			Timer = 0.0f; // Reset timer
			
			final Particle<UncoloredSprite>[] particleGet = this.mParticles;
			
			// Needed because nextInt(0) throws IllegalArgumentException.
			if(this.mParticlesAlive>0)
			{
			
			int i = this.mRandom.nextInt(this.mParticlesAlive);
		
			if (i >= 0) {
				// Only particles strictly inside the screen blast. If the pick lies outside, the
				// timer is already zeroed and the old interval is kept, so the next try waits a
				// full interval.
				if ((particleGet[i].getEntity().getX() > 0)
						&& (particleGet[i].getEntity().getX() < this.screenWidth)) {

					if ((particleGet[i].getEntity().getY() > 0)
							&& (particleGet[i].getEntity().getY() < this.screenHeight)) {

						/* Store the hit position */
					 hitX = particleGet[i].getEntity().getX();
					// hitX/hitY pass the hit position to blast(), which reads the fields instead of
					// parameters.
					hitY = particleGet[i].getEntity().getY();

						blast(particleGet, i);

						TIMER_RESET = MathUtils.random(3.5f, 5f);
								  

					}
				}
			}
			}
		}

		super.onManagedUpdate(pSecondsElapsed);

	}

	/**
	 * Callers must set hitX/hitY to the particle's position before calling.
	 */
	private void blast(Particle<UncoloredSprite>[] particleGet, int i) {
		/* If we made the blast, play the sound */
		if (mSoundOnOff) {
			mSound.play();
		}
		/* We make the point expired */
		particleGet[i].setExpired(true);

		/* Add blast animation */
		final AnimatedSprite blastAnimation = new AnimatedSprite(hitX, hitY,
				LiveWallpaperService.regionBlastAnim, vertexBuffer);
		// Each frame lasts 100 ms. Removal is posted to the update thread because detaching during
		// the scene's own update would change its child list mid-iteration.
		blastAnimation.animate(100);
		scn.attachChild(blastAnimation);

		/* Register animation update handler */
		blastAnimation.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				/* Once the animation reaches the third frame, remove it */
				if (blastAnimation.getCurrentTileIndex() == 2) {
					eng.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							scn.detachChild(blastAnimation);
						}
					});
				}
			}

			@Override
			public void reset() {
			}
		});
	
		/* Add a randomly chosen gift sprite that fades out */
		Sprite[] blast = new Sprite[4];

		// Runs once: exactly one gift sprite per blast, chosen from the four regions by mR.
		for (int j = 0; j < 1; j++) {

			this.mR = this.mRandom.nextInt(4);
			// Gift size is relative to a 2048x1200 reference, e.g. a 256-wide region on a
			// 1440-wide sky is 180 wide. Subtracting half the size centres it on the hit point.
			float x = hitX - (((this._skyWidth * (LiveWallpaperService.regionBlastGift[this.mR]
					.getWidth() / 2048f)) / 2));
			float y = hitY - (((this.screenHeight * (LiveWallpaperService.regionBlastGift[this.mR]
					.getHeight() / 1200f)) / 2));

			blast[j] = new Sprite(x, y,this._skyWidth * (LiveWallpaperService.regionBlastGift[this.mR].getWidth() / 2048f), this.screenHeight * (LiveWallpaperService.regionBlastGift[this.mR].getHeight() / 1200f), LiveWallpaperService.regionBlastGift[this.mR], vertexBuffer)
			{
				float alpha = 1.0f;
				float timer = 0f;
				boolean IsAlpha = true;

				@Override
				protected void onManagedUpdate(float pSecondsElapsed)
				{

					// Counts updates, not seconds. It holds full alpha for 101 updates, then fades
					// by 0.01 per update over about 100 more before detaching.
					if(timer <=100)
					{
						timer =timer+1;
					}else{
					
						alpha = alpha - 0.01f;
						if (alpha >= 0) {
							this.setAlpha(alpha);
						} else {
							eng.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									detachSelf();
									timer = 0f;
								}
							});

						}
					}

					super.onManagedUpdate(pSecondsElapsed);
				}
			
	
			};
			blast[j].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Z index 205 only takes effect when the scene sorts its children.
			blast[j].setZIndex(205);
			scn.attachChild(blast[j]);
			
	
		}
	
	}

	/* Function to recognise touch events */
	public void touch(float X, float Y) {

		final Particle<UncoloredSprite>[] particleGet = this.mParticles;

		// Every particle whose bounds contain the touch is blasted, so overlapping particles go
		// together. hitX/hitY are overwritten per particle so each blast uses its own position.
		for (int i = this.mParticlesAlive - 1; i >= 0; i--) {
			hitX = particleGet[i].getEntity().getX();
			hitY = particleGet[i].getEntity().getY();

			if ((X >= hitX)
					&& X <= (hitX + particleGet[i].getEntity()
							.getWidth())
					&& Y >= hitY
					&& Y <= (hitY + particleGet[i].getEntity()
							.getHeight())) {
				/* If the touch hit this particle, blast it */
				blast(particleGet, i);
			}
		}
	}

}

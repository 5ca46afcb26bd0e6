/*
 * A falling colour strip that drops 2 to 4 pixels per update from above the screen until y reaches
 * 0, then fades out and respawns above the screen at a random x with a new speed.
 */
package com.cybetix.holi201;

import java.util.Random;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteColorTrail extends Sprite{
	private float mScale = 0.1f;
    private float Y=0;
    Random mRandom = new Random();
    private float mSpeed;
    private float mAlpha = 1.0f;
    
    LimitedFPSEngine eng;
    int screenW;
	
	public SpriteColorTrail(float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, LimitedFPSEngine pEngine, int screenWidth) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		mScale = 0.1f;
		eng=pEngine;
		screenW = screenWidth;
		mSpeed =2 +mRandom.nextInt(3);
		setAlpha(mAlpha);
		
		// Starts one height plus up to half a height above pY; e.g. pY 0 and height 100 give a y
		// from -149 to -100.
		Y=pY-pHeight-mRandom.nextInt((int)pHeight/2);
		setY(Y);
		
		
	}

	private float getRadomLittleScale(){
		return mScale+0.01f;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		Y += mSpeed;  
		
		if(Y>=0){
			Y=0;
		}
		setY(Y);
		
		// Once the trail has arrived, fade it out and then respawn it above the screen
		if(Y>=0){
			// Fades by 0.01 per update, so about 100 updates after arriving the strip respawns at
			// full alpha.
			mAlpha -= 0.01f;
			if(mAlpha>=0){
				setAlpha(mAlpha);
			}else{
				Y=-getHeight()-mRandom.nextInt((int)getHeight()/2);
				setX(mRandom.nextInt(screenW));
				setY(Y);
				mAlpha=1;
				setAlpha(mAlpha);
				mSpeed = 2+mRandom.nextInt(3);
				
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}

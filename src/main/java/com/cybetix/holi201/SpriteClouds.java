/*
 * A cloud sprite that drifts sideways across the top 30% of the screen in a randomly chosen
 * direction, and jumps back to a random spot past its starting edge once it has crossed the
 * screen.
 */
package com.cybetix.holi201;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteClouds  extends Sprite{
	
	float scrWidth;
	float scrHeight;
	boolean isMovingRight;
	final float CLOUD_SPEED  = 0.2f;
	
	public SpriteClouds(float screenWidth, float screenHeight, float rWidth, float rHeight, ITextureRegion ttr, VertexBufferObjectManager vbom) {
		super(0, 0, rWidth, rHeight, ttr, vbom);
		
		scrWidth=screenWidth;
		scrHeight = screenHeight;
		
		float random_Y=0;
		float vereticalScale = scrHeight*0.3f;
		isMovingRight = Utils.getRandomBoolean();
		random_Y = Utils.RandomFromTo(0,(int)vereticalScale);
		
		float x= 0;
		
		if(isMovingRight){
			// Rightward clouds start anywhere from one screen width plus a texture width left of
			// the screen up to just before its right edge, so some start on screen.
			x = Utils.RandomFromTo((int)( -1*screenWidth-ttr.getWidth()), (int)screenWidth);
		}else{
			x = Utils.RandomFromTo((int)scrWidth, (int)(scrWidth+2*getWidth()));
		}
		
		setPosition(x, random_Y);
		
		
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		float x = getX();
		float y = getY();
		// Moves a fixed five pixels per update and ignores pSecondsElapsed, so drift speed follows
		// the frame rate.
		int speed=5;
		
		if(isMovingRight){
			x+=speed;
			if((x-getWidth()/2)>scrWidth){
				x=Utils.RandomFromTo((int)(-1*getWidth()), (int)(-1*getWidth()/2));
				y = Utils.RandomFromTo(0,(int)(scrHeight*0.3f));
			}
			
		}else{
			x-=speed;
			if((x+getWidth())<0){
				// Leftward clouds respawn between the right edge and two widths beyond it, with a
				// fresh height in the top 30% of the screen.
				x=Utils.RandomFromTo((int)scrWidth,(int)(scrWidth+2*getWidth()));
				y = Utils.RandomFromTo(0,(int)(scrHeight*0.3f));
				
			}
		}
		
		
		setPosition(x, y);
		super.onManagedUpdate(pSecondsElapsed);
	}
	

}

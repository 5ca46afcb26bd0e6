// Stand-in for AndEngine's PhysicsHandler: moves its entity by its velocity, which its acceleration changes.
package org.andengine.engine.handler.physics;

import org.andengine.entity.Entity;

/**
 * Unlike AndEngine's PhysicsHandler, it lacks the enabled switch and angular velocity.
 */
public class PhysicsHandler {

	private final Entity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public PhysicsHandler(Entity entity) {
		mEntity = entity;
	}

	public void setVelocity(float velocityX, float velocityY) {
		mVelocityX = velocityX;
		mVelocityY = velocityY;
	}

	public void setAcceleration(float accelerationX, float accelerationY) {
		mAccelerationX = accelerationX;
		mAccelerationY = accelerationY;
	}

	public void onUpdate(float pSecondsElapsed) {
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
				mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}

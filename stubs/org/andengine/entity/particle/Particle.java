// Stand-in for the AndEngine particle (as modified for this app, with the public value and scatter fields):
// an entity that a physics handler moves, ageing until its expire time or until it is set expired.
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;

public class Particle<T extends Entity> {

	public boolean valueb1;
	public float valuef1;
	public float scater_speed_x;
	public float scater_speed_y;

	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime;
	private float mExpireTime = -1;
	private boolean mExpired;

	public Particle(T entity) {
		mEntity = entity;
		mPhysicsHandler = new PhysicsHandler(entity);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float expireTime) {
		mExpireTime = expireTime;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(boolean expired) {
		mExpired = expired;
	}

	void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mPhysicsHandler.onUpdate(pSecondsElapsed);
		if (mExpireTime >= 0 && mLifeTime >= mExpireTime) {
			mExpired = true;
		}
	}
}

// Stand-in for AndEngine's SmoothCamera: a view rectangle that glides toward its target centre at its
// maximum velocities, kept inside its bounds when they are enabled, and carrying a HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {

	private float mXMin, mXMax, mYMin, mYMax;
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	/**
	 * The max zoom factor change is ignored here, so this stub never zooms; AndEngine's
	 * SmoothCamera uses it to limit how fast the zoom factor moves toward its target.
	 */
	public SmoothCamera(float x, float y, float width, float height, float maxVelocityX,
			float maxVelocityY, float maxZoomFactorChange) {
		mXMin = x;
		mXMax = x + width;
		mYMin = y;
		mYMax = y + height;
		mMaxVelocityX = maxVelocityX;
		mMaxVelocityY = maxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public float getXMin() {
		return mXMin;
	}

	public float getCenterX() {
		return (mXMin + mXMax) / 2;
	}

	public float getCenterY() {
		return (mYMin + mYMax) / 2;
	}

	/** The camera glides to this centre on the next frames. */
	public void setCenter(float centerX, float centerY) {
		mTargetCenterX = centerX;
		mTargetCenterY = centerY;
	}

	public void setCenterDirect(float centerX, float centerY) {
		setCenter(centerX, centerY);
		moveCenter(centerX, centerY);
	}

	public void setBoundsEnabled(boolean boundsEnabled) {
		mBoundsEnabled = boundsEnabled;
	}

	public void setBounds(float xMin, float yMin, float xMax, float yMax) {
		mBoundsXMin = xMin;
		mBoundsYMin = yMin;
		mBoundsXMax = xMax;
		mBoundsYMax = yMax;
	}

	public void setResizeOnSurfaceSizeChanged(boolean resize) {
		mResizeOnSurfaceSizeChanged = resize;
	}

	/** With resizing on, the view takes the surface's size around its centre. */
	public void setSurfaceSize(int x, int y, int width, int height) {
		if (mResizeOnSurfaceSizeChanged) {
			final float centerX = getCenterX();
			final float centerY = getCenterY();
			mXMin = centerX - width / 2f;
			mXMax = centerX + width / 2f;
			mYMin = centerY - height / 2f;
			mYMax = centerY + height / 2f;
		}
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD hud) {
		mHUD = hud;
	}

	/**
	 * The HUD is not updated here, unlike AndEngine, where the camera's update also updates its
	 * HUD before the smooth move.
	 */
	public void onUpdate(float pSecondsElapsed) {
		final float dx = limit(mTargetCenterX - getCenterX(), mMaxVelocityX * pSecondsElapsed);
		final float dy = limit(mTargetCenterY - getCenterY(), mMaxVelocityY * pSecondsElapsed);
		if (dx != 0 || dy != 0) {
			moveCenter(getCenterX() + dx, getCenterY() + dy);
		}
	}

	private static float limit(float value, float max) {
		return Math.max(-max, Math.min(max, value));
	}

	private void moveCenter(float centerX, float centerY) {
		final float halfWidth = (mXMax - mXMin) / 2;
		final float halfHeight = (mYMax - mYMin) / 2;
		if (mBoundsEnabled) {
			centerX = inBounds(centerX, halfWidth, mBoundsXMin, mBoundsXMax);
			centerY = inBounds(centerY, halfHeight, mBoundsYMin, mBoundsYMax);
		}
		mXMin = centerX - halfWidth;
		mXMax = centerX + halfWidth;
		mYMin = centerY - halfHeight;
		mYMax = centerY + halfHeight;
	}

	/** Where the bounds are narrower than the view, the centre stays in their middle. */
	private static float inBounds(float center, float half, float min, float max) {
		if (max - min < 2 * half) {
			return (min + max) / 2;
		}
		return Math.max(min + half, Math.min(max - half, center));
	}
}

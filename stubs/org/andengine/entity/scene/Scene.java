// Stand-in for AndEngine's Scene: the root entity, whose background is updated before its children.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;

/**
 * Unlike AndEngine's Scene, there are no child scenes, touch areas or runnable handler.
 */
public class Scene extends Entity {

	private ParallaxBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public ParallaxBackground getBackground() {
		return mBackground;
	}

	public void setBackground(ParallaxBackground background) {
		mBackground = background;
	}

	public void setBackgroundEnabled(boolean backgroundEnabled) {
		mBackgroundEnabled = backgroundEnabled;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mBackgroundEnabled && mBackground != null) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}

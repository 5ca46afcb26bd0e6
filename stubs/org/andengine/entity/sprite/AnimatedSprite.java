// Stand-in for AndEngine's AnimatedSprite: a sprite of one tile of a tiled region that cycles through the
// tiles, each shown for the given time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private float mFrameSeconds;
	private float mAnimationSeconds;
	private boolean mAnimationRunning;
	private int mCurrentTileIndex;

	public AnimatedSprite(float x, float y, ITiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion.getWidth(), tiledTextureRegion.getHeight(), tiledTextureRegion,
				vertexBufferObjectManager);
		mTileCount = tiledTextureRegion.getTileCount();
	}

	public void animate(long frameDurationMillis) {
		mFrameSeconds = frameDurationMillis / 1000f;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			mAnimationSeconds += pSecondsElapsed;
			mCurrentTileIndex = (int) (mAnimationSeconds / mFrameSeconds) % mTileCount;
		}
	}
}

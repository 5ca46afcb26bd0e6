// Stand-in for AndEngine's Sprite: an entity of a given size showing a texture region. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private final float mWidth, mHeight;
	private final ITextureRegion mTextureRegion;

	public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		mWidth = width;
		mHeight = height;
		mTextureRegion = textureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/** Nothing is drawn here, so there is nothing to blend. */
	public void setBlendFunction(int source, int destination) {
	}
}

// Stand-in for AndEngine's texture regions: a rectangle of an atlas, split into columns and rows of tiles
// (one tile for a plain region). It shows whatever the atlas holds there.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITiledTextureRegion {

	private final BitmapTextureAtlas mTexture;
	private final float mTileWidth, mTileHeight;
	private final int mTileCount;

	public TextureRegion(BitmapTextureAtlas texture, int width, int height, int tileColumns, int tileRows) {
		mTexture = texture;
		// Unlike AndEngine's tiled region, this one has no current tile index, and every tile has
		// this one size. For example, 64 pixels over 2 columns gives tiles 32 wide.
		mTileWidth = (float) width / tileColumns;
		mTileHeight = (float) height / tileRows;
		mTileCount = tileColumns * tileRows;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}

	@Override
	public int getTileCount() {
		return mTileCount;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}
}

// Stand-in for AndEngine's BitmapTextureAtlas: holds the images put into it (their asset paths), each of which
// must fit inside it. There is no GPU here to load it to.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mWidth, mHeight;
	private final List<String> mTextureAtlasSources = new ArrayList<>();

	/**
	 * The texture manager and the options are ignored, while AndEngine's atlas keeps both to load
	 * and filter its texture.
	 */
	public BitmapTextureAtlas(TextureManager textureManager, int width, int height,
			TextureOptions textureOptions) {
		mWidth = width;
		mHeight = height;
	}

	void addTextureAtlasSource(String assetPath, int x, int y, int width, int height) {
		if (width <= 0 || height <= 0 || x + width > mWidth || y + height > mHeight) {
			throw new IllegalArgumentException(assetPath + " (" + width + "x" + height + " at " + x + ","
					+ y + ") does not fit the " + mWidth + "x" + mHeight + " atlas");
		}
		mTextureAtlasSources.add(assetPath);
	}

	public List<String> getTextureAtlasSources() {
		return mTextureAtlasSources;
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}

	public void load() {
	}

	public void unload() {
	}
}

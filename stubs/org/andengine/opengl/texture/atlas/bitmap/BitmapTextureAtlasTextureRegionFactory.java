// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an image asset under the base path
// and puts it into the atlas, giving a region of the image's own size. A missing asset fails, naming it.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath,
			int x, int y) {
		// Unlike AndEngine, which gives a plain region that is not tiled, this returns the same
		// class as a tiled region, with one tile.
		return createTiledFromAsset(atlas, context.getAssets(), assetPath, x, y, 1, 1);
	}

	public static TextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, AssetManager assetManager,
			String assetPath, int x, int y, int tileColumns, int tileRows) {
		final String path = sAssetBasePath + assetPath;
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = assetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + path, e);
		}
		atlas.addTextureAtlasSource(path, x, y, bounds.outWidth, bounds.outHeight);
		return new TextureRegion(atlas, bounds.outWidth, bounds.outHeight, tileColumns, tileRows);
	}
}

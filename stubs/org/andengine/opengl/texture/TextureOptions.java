// Stand-in for AndEngine's TextureOptions: the one filtering mode the app asks for; nothing is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}

// Stand-in for AndEngine GLES1: texture filtering options (kept, unused).
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	/**
	 * Same as DEFAULT here; AndEngine's sets bilinear filtering.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() { }
}

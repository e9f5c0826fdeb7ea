// Stand-in for AndEngine GLES1: area of a texture atlas holding one asset image.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion implements Cloneable {
	private final int mWidth, mHeight;
	private final String mAssetPath;

	/**
	 * The texture and position are dropped; only size and asset path are kept.
	 */
	public TextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, String pAssetPath) {
		mWidth = pWidth;
		mHeight = pHeight;
		mAssetPath = pAssetPath;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public String getAssetPath() { return mAssetPath; }

	@Override
	public TextureRegion clone() {
		try {
			return (TextureRegion) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

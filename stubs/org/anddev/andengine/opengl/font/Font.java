// Stand-in for AndEngine GLES1: font description (size, antialias, colour, asset).
package org.anddev.andengine.opengl.font;

public class Font {
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;
	private final String mAssetPath;

	public Font(float pSize, boolean pAntiAlias, int pColor, String pAssetPath) {
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
		mAssetPath = pAssetPath;
	}

	public float getSize() { return mSize; }
}

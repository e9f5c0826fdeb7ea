// Stand-in for AndEngine GLES1: makes fonts after checking the asset exists.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import org.anddev.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	/**
	 * The texture argument is ignored and the asset is only opened, never read as a font.
	 */
	public static Font createFromAsset(ITexture pTexture, Context pContext, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			return new Font(pSize, pAntiAlias, pColor, path);
		} catch (IOException e) {
			throw new RuntimeException("Cannot open font asset: " + path, e);
		}
	}
}

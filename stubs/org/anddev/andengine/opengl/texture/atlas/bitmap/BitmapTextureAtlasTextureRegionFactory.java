// Stand-in for AndEngine GLES1: makes regions sized from the PNG header of an asset.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import java.io.DataInputStream;
import java.io.IOException;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/'");
		}
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * No pixels are copied into the atlas; only the region's size is taken from the asset.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
		String path = sAssetBasePath + pAssetPath;
		int[] size = readSize(pBitmapTextureAtlas, pContext, path, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1], path);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
		String path = sAssetBasePath + pAssetPath;
		int[] size = readSize(pBitmapTextureAtlas, pContext, path, pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1], path, pTileColumns, pTileRows);
	}

	// Width and height from the PNG's IHDR chunk (bytes 16..23); the image is not decoded.
	private static int[] readSize(BitmapTextureAtlas pAtlas, Context pContext, String pPath, int pX, int pY) {
		int[] size;
		// Only PNG sizes come out right here, since other formats keep different bytes at this
		// offset; AndEngine gets the size through BitmapFactory for any format it reads.
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pPath))) {
			in.readFully(new byte[16]);
			size = new int[] { in.readInt(), in.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pPath, e);
		}
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pPath + " does not fit in its atlas at " + pX + "," + pY);
		}
		return size;
	}
}

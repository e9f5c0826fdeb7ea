// Stand-in for AndEngine GLES1: region split into equal tiles with a current tile index.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, String pAssetPath, int pTileColumns, int pTileRows) {
		super(pTexture, pX, pY, pWidth, pHeight, pAssetPath);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileWidth() { return getWidth() / mTileColumns; }
	public int getTileHeight() { return getHeight() / mTileRows; }
	public int getTileCount() { return mTileColumns * mTileRows; }
	/**
	 * Only stores the index; unlike AndEngine, no texture coordinates move to the new tile.
	 */
	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	@Override
	public TiledTextureRegion clone() { return (TiledTextureRegion) super.clone(); }
}

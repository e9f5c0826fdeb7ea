// Stand-in for AndEngine GLES1: sprite showing one tile of a tiled region.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public void setCurrentTileIndex(int pTileIndex) { getTextureRegion().setCurrentTileIndex(pTileIndex); }
	public int getCurrentTileIndex() { return getTextureRegion().getCurrentTileIndex(); }

	@Override
	public TiledTextureRegion getTextureRegion() { return (TiledTextureRegion) super.getTextureRegion(); }
}

// Stand-in for AndEngine GLES1: sprite background (kept, not drawn).
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) { mSprite = pSprite; }
	public Sprite getSprite() { return mSprite; }
}

// Stand-in for AndEngine GLES1: keeps the loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mTextures = new HashSet<>();

	/**
	 * Counted as loaded at once, while AndEngine queues them for upload on the GL thread.
	 */
	public void loadTextures(ITexture... pTextures) {
		for (ITexture texture : pTextures) {
			mTextures.add(texture);
		}
	}

	public boolean isTextureLoaded(ITexture pTexture) { return mTextures.contains(pTexture); }
}

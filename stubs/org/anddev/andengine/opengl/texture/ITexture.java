// Stand-in for AndEngine GLES1: texture with a size.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
}

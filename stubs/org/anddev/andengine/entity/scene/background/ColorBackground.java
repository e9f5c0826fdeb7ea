// Stand-in for AndEngine GLES1: solid colour background (kept, not drawn).
package org.anddev.andengine.entity.scene.background;

public class ColorBackground implements IBackground {
	/**
	 * The colour is dropped, whereas AndEngine keeps it to clear the screen.
	 */
	public ColorBackground(float pRed, float pGreen, float pBlue) { }
}

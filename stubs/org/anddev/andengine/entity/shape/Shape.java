// Stand-in for AndEngine GLES1: sized entity with axis-aligned hit tests and collisions in scene coordinates.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Shape extends Entity implements IShape, Scene.ITouchArea {
	private float mWidth, mHeight;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public boolean collidesWith(IShape pOtherShape) {
		// Only summed positions and sizes are compared; AndEngine also takes rotation and scale
		// into account.
		float[] a = convertLocalToSceneCoordinates(0, 0);
		float[] b = pOtherShape.convertLocalToSceneCoordinates(0, 0);
		return a[0] < b[0] + pOtherShape.getWidth() && b[0] < a[0] + mWidth
				&& a[1] < b[1] + pOtherShape.getHeight() && b[1] < a[1] + mHeight;
	}

	public boolean contains(float pSceneX, float pSceneY) {
		float[] origin = convertLocalToSceneCoordinates(0, 0);
		return pSceneX >= origin[0] && pSceneX <= origin[0] + mWidth && pSceneY >= origin[1] && pSceneY <= origin[1] + mHeight;
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] origin = convertLocalToSceneCoordinates(0, 0);
		return new float[] { pX - origin[0], pY - origin[1] };
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}

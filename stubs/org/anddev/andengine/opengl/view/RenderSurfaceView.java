// Stand-in for AndEngine GLES1: plain View that forwards touches to the engine (draws nothing).
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import org.anddev.andengine.engine.Engine;

/**
 * Draws nothing; AndEngine's version is a GLSurfaceView.
 */
public class RenderSurfaceView extends View {
	private Engine mRendererEngine;

	public RenderSurfaceView(Context pContext) { super(pContext); }
	public void setRenderer(Engine pEngine) { mRendererEngine = pEngine; }

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mRendererEngine != null) {
			mRendererEngine.onTouch(pEvent, getWidth(), getHeight());
		}
		return true;
	}
}

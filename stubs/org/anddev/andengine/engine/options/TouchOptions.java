// Stand-in for AndEngine GLES1: touch settings; touches are always handled at once on the main thread.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	/**
	 * The flag is ignored, whereas AndEngine can queue touches to its update thread.
	 */
	public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) { return this; }
}

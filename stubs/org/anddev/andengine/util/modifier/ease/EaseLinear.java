// Stand-in for AndEngine GLES1: linear easing.
package org.anddev.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	private EaseLinear() { }

	public static EaseLinear getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		if (pDuration <= 0 || pSecondsElapsed >= pDuration) {
			return 1;
		}
		if (pSecondsElapsed <= 0) {
			return 0;
		}
		return pSecondsElapsed / pDuration;
	}
}

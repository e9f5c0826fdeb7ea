// Stand-in for AndEngine GLES1: elastic-out easing.
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	private EaseElasticOut() { }

	public static EaseElasticOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		if (pDuration <= 0 || pSecondsElapsed >= pDuration) {
			return 1;
		}
		if (pSecondsElapsed <= 0) {
			return 0;
		}
		float p = pSecondsElapsed / pDuration;
		float period = 0.3f;
		return (float) (Math.pow(2, -10 * p) * Math.sin((p - period / 4) * 2 * Math.PI / period) + 1);
	}
}

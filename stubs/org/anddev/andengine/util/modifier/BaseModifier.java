// Stand-in for AndEngine GLES1: duration-based modifier that reports progress and finishes once.
package org.anddev.andengine.util.modifier;

public abstract class BaseModifier<T> {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	public BaseModifier(float pDuration) { mDuration = pDuration; }
	public float getDuration() { return mDuration; }
	public boolean isFinished() { return mFinished; }

	public void onUpdate(float pSecondsElapsed, T pItem) {
		// There is no reset() or listener here, so once finished every later update is ignored.
		if (mFinished) {
			return;
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		boolean done = mSecondsElapsed >= mDuration;
		onManagedUpdate(done ? 1 : mSecondsElapsed / mDuration, pItem);
		if (done) {
			mFinished = true;
			onModifierFinished(pItem);
		}
	}

	protected abstract void onManagedUpdate(float pPercentageDone, T pItem);

	protected void onModifierFinished(T pItem) { }
}
